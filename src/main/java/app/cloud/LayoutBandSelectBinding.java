/*
 * Holds the root LinearLayout, the heading and the band RecyclerView of the band section, and runs
 * the data-binding cycle with nothing bound. The static block maps R.id.title to slot 1 and
 * R.id.bands_list to slot 2, so mapBindings finds those two by id and finds only the root at slot
 * 0 by its binding tag. The constructor stores the three views and clears only the root's tag. It
 * then tags the root with this binding and schedules a rebind that just resets mDirtyFlags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for layout_band_select, the cellular band section; the including page fills
 * it.
 */
public class LayoutBandSelectBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.bands_list, 2);
    }

    public final LinearLayout mboundView0;
    /** The section's heading ("LTE bands", "5G bands"). */
    public final AppCompatTextView title;
    /** The bands, one tickable cell each. */
    public final RecyclerView bandsList;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public LayoutBandSelectBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, one past the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutBandSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (AppCompatTextView) bindings[1];
        // Like title above, found by id, so no tag is cleared.
        this.bandsList = (RecyclerView) bindings[2];
        setRootTag(root);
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
        // Rejects every id, so the section's content can only be set through the view fields.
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
