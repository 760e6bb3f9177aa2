/*
 * Fills the registration page's views (e-mail input, error line, next button) and the included
 * title bar from the inflated layout, for the fields ActivityRegisterBinding declares. No
 * variables are bound. Every binding call is passed on to the title bar as well, so it is
 * invalidated, checked and rebound together with the page.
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
 * Built by the mapper for activity_account_register. No variables are bound.
 */
public class ActivityAccountRegisterBinding extends ActivityRegisterBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The title bar include sits under the root and its binding takes slot 1.
        sIncludes.setIncludes(0, new String[] {"title_bar_transparent"}, new int[] {1}, new int[] {R.layout.title_bar_transparent});
        // input_email, error_tips and btn_next fill slots 2, 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_email, 2);
        sViewsWithIds.put(R.id.error_tips, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
    }

    public final LinearLayout mboundView0;
    /**
     * Set to 0x1 by invalidateAll before any pass reads it.
     */
    public long mDirtyFlags = -1L;

    public ActivityAccountRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; 1 to 4 are the title bar binding and the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAccountRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order of the ActivityRegisterBinding constructor's parameters.
        super(bindingComponent, root, 0, (TitleBarBinding3) bindings[1], (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[3], (AppCompatButton) bindings[4]);
        // Registered before invalidateAll, which calls into the title bar.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once matched.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the title bar as well so both rebind on the same pass.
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
        // Reports pending work in the title bar, since this binding runs its pass.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false; the layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The title bar's pass runs after this binding's flag is cleared.
        executeBindingsOn(titleBar);
    }
}
