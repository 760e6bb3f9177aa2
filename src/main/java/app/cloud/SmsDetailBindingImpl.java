package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for layout z, the router's management page (DeviceManagementActivity): the
 * bind row, the detail, rename and admin password rows and the share row. Variable 8 is the
 * device name, shown on the rename row.
 */
public class SmsDetailBindingImpl extends SmsDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"item_info_value_click", "item_info_value_click", "item_info_value_click"}, new int[] {6, 7, 9}, new int[] {R.layout.item_info_value_click, R.layout.item_info_value_click, R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manage_bind, 1);
        sViewsWithIds.put(R.id.manage_bind_icon, 2);
        sViewsWithIds.put(R.id.manage_bind_text, 3);
        sViewsWithIds.put(R.id.manage_bind_hint, 4);
        sViewsWithIds.put(R.id.manage_divider, 5);
        sViewsWithIds.put(R.id.manage_separator, 8);
        sViewsWithIds.put(R.id.manage_left, 10);
        sViewsWithIds.put(R.id.manage_right, 11);
        sViewsWithIds.put(R.id.manage_share, 12);
    }

    public final LinearLayout mboundView0;
    /** Bit 0x1: the name; bit 0x2: a full rebind. */
    public long mDirtyFlags = -1L;

    public SmsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SmsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (ContentContainer) bindings[6],
                (View) bindings[5], (ContentContainer) bindings[7], (AutoFixLayout) bindings[10],
                (AutoFixLayout) bindings[11], (View) bindings[8], (ContentContainer) bindings[9],
                (AutoFixLayout) bindings[12]);
        setContainedBinding(this.statusInclude);
        setContainedBinding(this.secondaryInclude);
        setContainedBinding(this.footerInclude);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        statusInclude.invalidateAll();
        secondaryInclude.invalidateAll();
        footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return statusInclude.hasPendingBindings() || secondaryInclude.hasPendingBindings()
                || footerInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            this.mText = (String) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusInclude.setLifecycleOwner(lifecycleOwner);
        secondaryInclude.setLifecycleOwner(lifecycleOwner);
        footerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            secondaryInclude.setValue(mText);
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            statusInclude.setTitle(getRoot().getResources().getString(R.string.device_detail_title));
            secondaryInclude.setTitle(getRoot().getResources().getString(R.string.modify_name_title));
            footerInclude.setTitle(getRoot().getResources().getString(R.string.change_password));
        }
        executeBindingsOn(statusInclude);
        executeBindingsOn(secondaryInclude);
        executeBindingsOn(footerInclude);
    }
}
