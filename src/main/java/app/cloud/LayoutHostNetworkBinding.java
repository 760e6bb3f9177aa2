/*
 * Binds one band of the host network page, exposing its title, fold icon, switch and network list.
 * sViewsWithIds is null, so mapBindings fills slots 1 to 4 from the views' own binding tags, and
 * each tag is reset to null once its slot is read. No variables exist, so a rebind only marks and
 * then clears mDirtyFlags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Built by the mapper for layout_host_network: one band of the host network page, its title with the
 * icon that folds the list, the band's switch and the list of networks found.
 */
public class LayoutHostNetworkBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the children are found by their binding tags rather than by id.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    public final AppCompatTextView title;
    public final AppCompatImageView icon;
    public final SwitchCompat switchButton;
    public final RecyclerView list;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public LayoutHostNetworkBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four tagged views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutHostNetworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (AppCompatTextView) bindings[1];
        // The tag was used only to place the view in its slot; clearing it leaves the view's tag
        // free after mapping.
        this.title.setTag(null);
        this.icon = (AppCompatImageView) bindings[2];
        this.icon.setTag(null);
        this.switchButton = (SwitchCompat) bindings[3];
        this.switchButton.setTag(null);
        this.list = (RecyclerView) bindings[4];
        // The list is a RecyclerView, so slot 4 must hold one, or this cast fails.
        this.list.setTag(null);
        setRootTag(root);
        // Requests the first pass with the flag at 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns false, because nothing is bound even though the views were found by tag.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
