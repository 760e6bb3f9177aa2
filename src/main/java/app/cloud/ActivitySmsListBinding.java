/*
 * Wires the SMS list layout. mapBindings fills nine slots, three of them with included bindings,
 * and the constructor registers those three as children. A binding pass copies and clears the
 * dirty flags, sets the switch title once after each invalidateAll, and then runs each child's
 * pending bindings in turn. The lifecycle owner, invalidation and pending checks are all forwarded
 * to the same three children, so the layout behaves as one binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_sms_list: the SMS switch, the message list with its
 * loading block and empty message, and the new message and read-all actions. No variables
 * are bound.
 */
public class ActivitySmsListBinding extends ListScreenBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 includes the mode switch in slot 1. The view in slot 3 includes the network tip
        // and progress layouts in slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"item_mode_switch_new"}, new int[] {1}, new int[] {R.layout.item_mode_switch_new});
        sIncludes.setIncludes(3, new String[] {"layout_network_tip", "view_progress"}, new int[] {5, 6}, new int[] {R.layout.layout_network_tip, R.layout.view_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_title, 2);
        sViewsWithIds.put(R.id.m_recycler_view, 4);
        sViewsWithIds.put(R.id.m_container_left, 7);
        sViewsWithIds.put(R.id.m_container_right, 8);
    }

    public final LinearLayout mboundView0;
    /**
     * The -1 lasts only briefly: invalidateAll in the constructor sets it to 1, the only bit this
     * class uses.
     */
    public long mDirtyFlags = -1L;

    public ActivitySmsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySmsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (BS) bindings[5], (BindableSwitch) bindings[1], (ProgressBinding) bindings[6], (FrameLayout) bindings[7], (ConstraintLayout) bindings[3], (FrameLayout) bindings[8], (RecyclerView) bindings[4]);
        setContainedBinding(this.mFooter);
        setContainedBinding(this.mHeader);
        setContainedBinding(this.mEmptyState);
        // This container holds two includes and was located by its tag, so its tag is cleared the
        // same way as the root's.
        this.mContainer.setTag(null);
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
        mFooter.invalidateAll();
        mHeader.invalidateAll();
        mEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mFooter.hasPendingBindings()) {
            return true;
        }
        if (mHeader.hasPendingBindings()) {
            return true;
        }
        // The checks stop at the first child that has work; the order changes only how many checks
        // run, not the answer.
        if (mEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mFooter.setLifecycleOwner(lifecycleOwner);
        mHeader.setLifecycleOwner(lifecycleOwner);
        mEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A flag set by another thread during
        // this pass then triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            mFooter.setTitle(getRoot().getResources().getString(R.string.sms_switch));
        }
        executeBindingsOn(mFooter);
        executeBindingsOn(mHeader);
        executeBindingsOn(mEmptyState);
    }
}
