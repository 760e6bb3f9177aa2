package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.switches.PortGridView;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R$id;
import com.alvonia.cloudapp.R$layout;
import com.alvonia.cloudapp.R$string;

/**
 * Binds a scroll view with two included input rows, one included value row and views found by id.
 */
public class InputSwitchBinding extends InputBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;


    public long mDirtyFlags = -1L;

    public final ScrollView scrollView;

    static {
        // Fourteen slots: 0 to 5 are layout views and includes, 6 to 13 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slots 3 and 4 under slot 1 hold the two horizontal input rows passed first to the
        // superclass constructor.
        sIncludes.setIncludes(1, new  String[]{"item_input_horizontal_with_suffix", "item_input_horizontal_with_suffix"},
            new  int[]{3, 4},
            new  int[]{R$layout.r3, R$layout.r3});
        // Slot 5 under slot 2 holds the ContentContainer row.
        sIncludes.setIncludes(2, new  String[]{"item_info_value_click"},
            new  int[]{5},
            new  int[]{R$layout.m3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R$id.s8, 6);
        sViewsWithIds.put(R$id.zc, 7);
        sViewsWithIds.put(R$id.w6, 8);
        sViewsWithIds.put(R$id.n6, 9);
        sViewsWithIds.put(R$id.f9, 10);
        sViewsWithIds.put(R$id.G8, 11);
        sViewsWithIds.put(R$id.Jb, 12);
        sViewsWithIds.put(R$id.ec, 13);
    }


    public InputSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.inputField.setLifecycleOwner(lifecycleOwner);
        this.inputItem.setLifecycleOwner(lifecycleOwner);
        this.contentContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputField((CellularSmsBinding) object, fieldId);
            case 1 :
                return onChangeContent((ContentContainer) object, fieldId);
            case 2 :
                return onChangeInputItem((CellularSmsBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInputField(CellularSmsBinding InputField, int fieldId) {
        // Only field id 0, a change of the whole child, sets bit 0x1; other ids are reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(ContentContainer Content, int fieldId) {
        // Sets bit 0x2 for the content row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputItem(CellularSmsBinding InputItem, int fieldId) {
        // Sets bit 0x4 for inputItem.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared under the lock so a concurrent invalidation is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the static texts are only set after invalidateAll()
        if ((dirtyFlags & 0x8L) != 0) {
                // Both input rows take the same value string and differ only in their hint.
                inputItem.setHint(getRoot().getResources().getString(R$string.n3));
                inputItem.setValue(getRoot().getResources().getString(R$string.o6));
                inputField.setHint(getRoot().getResources().getString(R$string.F5));
                inputField.setValue(getRoot().getResources().getString(R$string.o6));
                contentContainer.setFlag(java.lang.Boolean.TRUE);
                contentContainer.setValue(getRoot().getResources().getString(R$string.i9));
        }
        // Children always run, since their own changes are applied there and not through the bits
        // above.
        ViewDataBinding.executeBindingsOn(this.inputField);
        ViewDataBinding.executeBindingsOn(this.inputItem);
        ViewDataBinding.executeBindingsOn(this.contentContainer);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputField.hasPendingBindings()) {
            return true;
        }
        if (inputItem.hasPendingBindings()) {
            return true;
        }
        if (contentContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces all flags with 0x8, the only bit that pushes the static texts.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        inputField.invalidateAll();
        inputItem.invalidateAll();
        contentContainer.invalidateAll();
        requestRebind();
    }

    public InputSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (CellularSmsBinding) bindings[4]
            , (CellularSmsBinding) bindings[3]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AutoFixLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (AutoFixLayout) bindings[11]
            , (AutoFixLayout) bindings[1]
            , (PortGridView) bindings[10]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[7]
            , (ContentContainer) bindings[5]
            );
        // Registers the included rows as children so their rebinds are driven through this
        // binding.
        setContainedBinding(this.inputItem);
        setContainedBinding(this.inputField);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout.setTag(null);
        this.switchContainer.setTag(null);
        setContainedBinding(this.contentContainer);
        setRootTag(root);
        // Sets bit 0x8 so the first executeBindings fills every text.
        invalidateAll();
    }

}
