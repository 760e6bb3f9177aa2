/*
 * Data binding for a screen built from seven included layouts: one mode switch, plus three pairs
 * of an item_input_v title row and an item_input_selection option list. A full rebind (bit 128,
 * set by invalidateAll and so by the constructor) gives each title a string resource. It also
 * gives all three selections the same list from Constant.TimezoneProvider.INSTANCE. Calls to
 * executeBindings, setLifecycleOwner, hasPendingBindings and invalidateAll are forwarded to all
 * seven child bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.utils.Constant;
import com.alvonia.cloudapp.R;

import java.util.List;

public class ModeInputBinding extends ActivityBindingBase {

    /**
     * Nine binding slots: slot 0 is the root and holds the seven includes at slots 1 to 7, and
     * slot 8 is a view listed in SPARSE_VIEWS.
     */
    public static final ViewDataBinding.IncludedLayouts
            INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray SPARSE_VIEWS;
    static {
        // The three arrays run in parallel, so the tag name, slot and layout resource at one index
        // belong together. Slot 1 is item_mode_switch, slots 2, 4 and 6 are item_input_v, and
        // slots 3, 5 and 7 are item_input_selection.
        INCLUDES.setIncludes(
                0,
                new String[] {"item_mode_switch", "item_input_v", "item_input_selection", "item_input_v", "item_input_selection", "item_input_v", "item_input_selection"},
                new int[] {1, 2, 3, 4, 5, 6, 7},
                new int[] {R.layout.item_mode_switch, R.layout.item_input_v, R.layout.item_input_selection, R.layout.item_input_v, R.layout.item_input_selection, R.layout.item_input_v, R.layout.item_input_selection});
        SPARSE_VIEWS = new SparseIntArray();
        // Maps this view id to slot 8, so mapBindings stores that view in the array even though it
        // has no binding expression.
        SPARSE_VIEWS.put(R.id.s8, 8);
    }
    // pending rebind flags; 128 requests a full rebind
    public long dirtyFlags = -1L;

    public ModeInputBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a nine-element array indexed by the slots
        // above; the next constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                INCLUDES, SPARSE_VIEWS));
    }

    public ModeInputBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, and each slot must match the
        // INCLUDES table. The 7 matches the seven local field ids that onFieldChange handles.
        super(component, root, 7
                , (IncludedBinding) bindings[2]
                , (StatusBinding) bindings[3]
                , (IncludedBinding) bindings[4]
                , (StatusBinding) bindings[5]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[8]
                , (ButtonRowBinding) bindings[1]
                , (IncludedBinding) bindings[6]
                , (StatusBinding) bindings[7]
                );
        // Registering each child as contained makes this binding its containing binding, so the
        // child's rebind requests go through this one.
        setContainedBinding(firstInput);
        setContainedBinding(firstSelection);
        setContainedBinding(secondInput);
        setContainedBinding(secondSelection);
        // mapBindings is done with the root's plain tag, so it is cleared; setRootTag then links
        // the root view back to this binding.
        this.rootLayout.setTag(null);
        setContainedBinding(modeSwitch);
        setContainedBinding(thirdInput);
        setContainedBinding(thirdSelection);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings() applies every title and option list.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.modeSwitch.setLifecycleOwner(lifecycleOwner);
        this.firstInput.setLifecycleOwner(lifecycleOwner);
        this.firstSelection.setLifecycleOwner(lifecycleOwner);
        this.secondInput.setLifecycleOwner(lifecycleOwner);
        this.secondSelection.setLifecycleOwner(lifecycleOwner);
        this.thirdInput.setLifecycleOwner(lifecycleOwner);
        this.thirdSelection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Without bit 128, the titles and option lists keep their earlier values and only the
        // children are executed.
        long dirtyFlags_128 = dirtyFlags & 128;
        List modes = null;
        if (dirtyFlags_128 != 0) {
            // The list is read once and the same list is passed to all three selections.
            modes = Constant.TimezoneProvider.INSTANCE.getList();
        }
        if (dirtyFlags_128 != 0) {
            this.firstInput.setTitle(getRoot().getResources().getString(R.string.O5));
            this.firstSelection.setOptions(modes);
            this.secondInput.setTitle(getRoot().getResources().getString(R.string.g6));
            this.secondSelection.setOptions(modes);
            this.modeSwitch.setTitle(getRoot().getResources().getString(R.string.N5));
            this.thirdInput.setTitle(getRoot().getResources().getString(R.string.Ve));
            this.thirdSelection.setOptions(modes);
        }
        // Children run after this binding has set their titles and options, so they apply the new
        // values in the same pass.
        ViewDataBinding.executeBindingsOn(this.modeSwitch);
        ViewDataBinding.executeBindingsOn(this.firstInput);
        ViewDataBinding.executeBindingsOn(this.firstSelection);
        ViewDataBinding.executeBindingsOn(this.secondInput);
        ViewDataBinding.executeBindingsOn(this.secondSelection);
        ViewDataBinding.executeBindingsOn(this.thirdInput);
        ViewDataBinding.executeBindingsOn(this.thirdSelection);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock the writers use; after that, the first child
        // with pending work ends the check.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.modeSwitch.hasPendingBindings()) {
            return true;
        }
        if (this.firstInput.hasPendingBindings()) {
            return true;
        }
        if (this.firstSelection.hasPendingBindings()) {
            return true;
        }
        if (this.secondInput.hasPendingBindings()) {
            return true;
        }
        if (this.secondSelection.hasPendingBindings()) {
            return true;
        }
        if (this.thirdInput.hasPendingBindings()) {
            return true;
        }
        if (this.thirdSelection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of ORing into them, so any pending low bits are
            // dropped; the full rebind covers them.
            this.dirtyFlags = 128;
        }
        this.modeSwitch.invalidateAll();
        this.firstInput.invalidateAll();
        this.firstSelection.invalidateAll();
        this.secondInput.invalidateAll();
        this.secondSelection.invalidateAll();
        this.thirdInput.invalidateAll();
        this.thirdSelection.invalidateAll();
        // requestRebind schedules executeBindings rather than running it right away.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 6 covers the seven children declared to the superclass, and each
        // handler sets one bit: 1, 2, 4, 8, 16, 32 or 64. Any other id returns false, meaning no
        // change was recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeModeSwitch((StatusBinding) object, fieldId);
            case 1 :
                return onChangeInputFirst((IncludedBinding) object, fieldId);
            case 2 :
                return onChangeInputSecond((IncludedBinding) object, fieldId);
            case 3 :
                return onChangeInputThird((StatusBinding) object, fieldId);
            case 4 :
                return onChangeInputFourth((StatusBinding) object, fieldId);
            case 5 :
                return onChangeButtonRow((ButtonRowBinding) object, fieldId);
            case 6 :
                return onChangeInputStatus((IncludedBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks this binding dirty and returns true; other ids are ignored. executeBindings() reads
     * only bit 128, so these bits only make hasPendingBindings() report pending.
     */
    public final boolean onChangeModeSwitch(StatusBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    /**
     * The other six handlers follow the same pattern as onChangeModeSwitch, each with its own bit
     * from 2 to 64.
     */
    public final boolean onChangeInputFirst(IncludedBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputSecond(IncludedBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputThird(StatusBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputFourth(StatusBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeButtonRow(ButtonRowBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputStatus(IncludedBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }
}
