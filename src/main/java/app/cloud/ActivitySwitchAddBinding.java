/*
 * Binds the add-switch layout. The root includes the transparent title bar in slot 1. mapBindings
 * finds the serial number and password inputs, the password toggle, the tips text and the submit
 * button in slots 2 to 6. The title bar is registered as a child, so invalidation, pending checks,
 * the lifecycle owner and binding passes are all forwarded to it.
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
 * Built by the mapper for activity_switch_add. No variables are bound.
 */
public class ActivitySwitchAddBinding extends AddSwitchBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root, the title bar and five id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"title_bar_transparent"}, new int[] {1}, new int[] {R.layout.title_bar_transparent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_sn, 2);
        sViewsWithIds.put(R.id.input_pwd, 3);
        sViewsWithIds.put(R.id.btn_pwd, 4);
        sViewsWithIds.put(R.id.btn_tips, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivitySwitchAddBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySwitchAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the title bar's binding object rather than a view, so it is cast to
        // TitleBarBinding3.
        super(bindingComponent, root, 0, (TitleBarBinding3) bindings[1], (AppCompatEditText) bindings[2], (AppCompatEditText) bindings[3], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatButton) bindings[6]);
        // Registering the child routes its rebind requests through this binding.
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
        // Invalidating the child too makes a full refresh reach the title bar.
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
        // The title bar's pending work counts here, because executeBindings runs it.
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
        // The title bar gets the same owner, so it observes with the screen's lifecycle.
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
