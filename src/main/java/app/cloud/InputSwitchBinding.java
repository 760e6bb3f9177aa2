/*
 * Binds a settings screen with two rate input rows, a clickable info row, a port grid and other
 * views from the layout. mapBindings fills a 14-slot array; the constructor passes it to
 * InputBindingBase and registers the three included bindings as children. onFieldChange turns
 * changes of three observed fields into dirty bits 0x1, 0x2 and 0x4. invalidateAll sets 0x8, the
 * one bit that makes executeBindings write hints and values. Every pass still runs the three child
 * bindings.
 */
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
import com.alvonia.cloudapp.R;

public class InputSwitchBinding extends InputBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;


    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x8.
     */
    public long mDirtyFlags = -1L;

    public final ScrollView scrollView;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 1 includes the two input rows at slots 3 and 4, and slot 2 the info row at slot 5;
        // slots 6-13 are views located by id.
        sIncludes.setIncludes(1, new  String[]{"item_input_horizontal_with_suffix", "item_input_horizontal_with_suffix"},
            new  int[]{3, 4},
            new  int[]{R.layout.item_input_horizontal_with_suffix, R.layout.item_input_horizontal_with_suffix});
        sIncludes.setIncludes(2, new  String[]{"item_info_value_click"},
            new  int[]{5},
            new  int[]{R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.s8, 6);
        sViewsWithIds.put(R.id.zc, 7);
        sViewsWithIds.put(R.id.w6, 8);
        sViewsWithIds.put(R.id.n6, 9);
        sViewsWithIds.put(R.id.f9, 10);
        sViewsWithIds.put(R.id.G8, 11);
        sViewsWithIds.put(R.id.Jb, 12);
        sViewsWithIds.put(R.id.ec, 13);
    }


    public InputSwitchBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated layout into a 14-entry array, then delegates to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.inputEgRate.setLifecycleOwner(lifecycleOwner);
        this.inputInRate.setLifecycleOwner(lifecycleOwner);
        this.portInfoEntry.setLifecycleOwner(lifecycleOwner);
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        return false;

    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id 0-2 has its own handler; any other id reports no change.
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
        // Only fieldId 0 counts as a change; any other id leaves the flags untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(ContentContainer Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputItem(CellularSmsBinding InputItem, int fieldId) {
        // Sets bit 0x4 for inputInRate.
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change during the pass marks the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the static texts are only set after invalidateAll()
        if ((dirtyFlags & 0x8L) != 0) {
                // Both input rows receive the same value string with different hints, and the info
                // row receives a TRUE flag.
                inputInRate.setHint(getRoot().getResources().getString(R.string.n3));
                inputInRate.setValue(getRoot().getResources().getString(R.string.o6));
                inputEgRate.setHint(getRoot().getResources().getString(R.string.F5));
                inputEgRate.setValue(getRoot().getResources().getString(R.string.o6));
                portInfoEntry.setFlag(java.lang.Boolean.TRUE);
                portInfoEntry.setValue(getRoot().getResources().getString(R.string.i9));
        }
        // Children run on every pass, so bits 0x1-0x4 alone only refresh the child bindings.
        ViewDataBinding.executeBindingsOn(this.inputEgRate);
        ViewDataBinding.executeBindingsOn(this.inputInRate);
        ViewDataBinding.executeBindingsOn(this.portInfoEntry);
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit is set here or in any child, checked in order.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputEgRate.hasPendingBindings()) {
            return true;
        }
        if (inputInRate.hasPendingBindings()) {
            return true;
        }
        if (portInfoEntry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than adds, so bits 0x1-0x4 set earlier are dropped;
                // executeBindings reads only 0x8.
                mDirtyFlags = 0x8L;
        }
        inputEgRate.invalidateAll();
        inputInRate.invalidateAll();
        portInfoEntry.invalidateAll();
        requestRebind();
    }

    public InputSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed fields that onFieldChange dispatches; slot 0 is the
        // scroll view kept in this class.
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
        // Registers the two input rows, and below the info row, as child bindings of this one.
        setContainedBinding(this.inputInRate);
        setContainedBinding(this.inputEgRate);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rateSettings.setTag(null);
        this.switchContainer.setTag(null);
        setContainedBinding(this.portInfoEntry);
        // Stores this binding on the root view; the invalidateAll that follows schedules the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

}
