/*
 * Wires the password-reset screen's views into ForgotPwdBinding. These are an included see-through
 * title bar, the email and code fields, the send-code and verify controls, and the hint, error and
 * tips texts. Nothing is bound from data, so each pass only clears the dirty flag and hands work
 * to the title bar binding. This binding invalidates, checks and executes that binding, and gives
 * it the lifecycle owner alongside itself.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_forgot_pwd. No variables are bound.
 */
public class ActivityForgotPwdBinding extends ForgotPwdBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root, 1 is the included title bar, and 2 to 8 are the views found
        // by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"title_bar_transparent"}, new int[] {1}, new int[] {R.layout.title_bar_transparent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_input, 2);
        sViewsWithIds.put(R.id.code_input, 3);
        sViewsWithIds.put(R.id.send_code_button, 4);
        sViewsWithIds.put(R.id.resend_hint, 5);
        sViewsWithIds.put(R.id.error_tips, 6);
        sViewsWithIds.put(R.id.verify_button, 7);
        sViewsWithIds.put(R.id.tips_view, 8);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityForgotPwdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityForgotPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order, not by index, so the tips view
        // at index 8 goes third; a change to either order must be matched in the other.
        super(bindingComponent, root, 0, (TitleBarBinding3) bindings[1], (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[8], (AppCompatEditText) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatButton) bindings[7]);
        // Registers the included title bar as a child binding, so its rebind requests go through
        // this binding.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The title bar is invalidated too, so its own full pass is queued along with this one.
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
        // Work pending in the title bar counts as pending for the whole screen.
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
        // The title bar's pending bindings run inside this pass, after the flags are cleared.
        executeBindingsOn(titleBar);
    }
}
