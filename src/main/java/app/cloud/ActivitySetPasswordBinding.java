/*
 * Connects the password-change layout to Java fields. The constructor has mapBindings collect 13
 * slots, passes them to the superclass and registers the included title bar as a child binding.
 * Nothing is bound here, so each binding pass only clears the dirty flag and then runs the title
 * bar's own pending bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_set_password. No variables are bound.
 */
public class ActivitySetPasswordBinding extends SetPasswordBinding {
    /**
     * Slot 0, the root, includes the transparent title bar, whose binding lands in slot 1; every
     * other slot is filled from sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 13 is the size of the array mapBindings fills: the root, the title bar and the eleven id
        // views in slots 2 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"title_bar_transparent"}, new int[] {1}, new int[] {R.layout.title_bar_transparent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.old_pwd_group, 2);
        sViewsWithIds.put(R.id.input_old_pwd, 3);
        sViewsWithIds.put(R.id.btn_pwd0, 4);
        sViewsWithIds.put(R.id.old_pwd_tips, 5);
        sViewsWithIds.put(R.id.input_pwd, 6);
        sViewsWithIds.put(R.id.strength_icon, 7);
        sViewsWithIds.put(R.id.btn_pwd1, 8);
        sViewsWithIds.put(R.id.input_pwd_confirm, 9);
        sViewsWithIds.put(R.id.btn_pwd2, 10);
        sViewsWithIds.put(R.id.error_tips, 11);
        sViewsWithIds.put(R.id.next_button, 12);
    }

    public final LinearLayout mboundView0;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 1 before any
     * binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public ActivitySetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivitySetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleBarBinding3) bindings[1], (LinearLayout) bindings[2], (AppCompatEditText) bindings[3], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatEditText) bindings[6], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[8], (AppCompatEditText) bindings[9], (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatButton) bindings[12]);
        // Makes the title bar a child, so its rebind requests go through this binding instead of
        // being scheduled on their own.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings only needed the root's tag to locate it, so the tag is cleared once the view
        // is held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full refresh also reaches the title bar.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, because executeBindings runs it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
