/*
 * Maps activity_base_container: a LinearLayout root holding a ViewStub for the title bar and a
 * FrameLayout content container, both handed to BaseLayoutBinding. The stub is wrapped in a
 * ViewStubProxy. Whatever binding the stub inflates later can then be reached through titleBarStub
 * and bound along with this one.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_base_container. No variables are bound; the title bar stub
 * binds its own layout when BaseActivity inflates it.
 */
public class ActivityBaseContainerBinding extends BaseLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The stub takes slot 1 and the content container slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.title_bar_stub, 1);
        sViewsWithIds.put(R.id.content_container, 2);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityBaseContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBaseContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the content FrameLayout and bindings[1] is the raw ViewStub. The proxy is
        // built here, so titleBarStub is non-null from construction on.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], new ViewStubProxy((ViewStub) bindings[1]));
        // Registers this binding as the stub's parent, so the layout the stub inflates is attached
        // here. executeBindings relies on this to reach it.
        this.titleBarStub.setContainingBinding(this);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There are no variables, so the single bit only marks the first pass as owed.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
        // The title bar, once inflated, is bound with the frame.
        if (titleBarStub.getBinding() != null) {
            // Before the stub is inflated, getBinding returns null and the pass only clears the
            // flag.
            executeBindingsOn(titleBarStub.getBinding());
        }
    }
}
