/*
 * Binds the port table screen's views to PortInfoTableBinding. There is a header table and a left
 * column table, each in its own scroll view, beside a content table that scrolls both ways.
 * Nothing is bound to data, so after the views are mapped the binding only keeps a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_port_table. No variables are bound.
 */
public class ActivityPortTableBinding extends PortInfoTableBinding {
    /**
     * There are no included layouts, so mapBindings looks only for the root and the ids below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views by id in slots 1 to 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 1);
        sViewsWithIds.put(R.id.header_scroll, 2);
        sViewsWithIds.put(R.id.header_table, 3);
        sViewsWithIds.put(R.id.left_scroll, 4);
        sViewsWithIds.put(R.id.left_column_table, 5);
        sViewsWithIds.put(R.id.content_vscroll, 6);
        sViewsWithIds.put(R.id.content_hscroll, 7);
        sViewsWithIds.put(R.id.content_table, 8);
    }

    public final LinearLayout mboundView0;
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityPortTableBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 the root, 1 to 8 the views by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityPortTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, which here matches slot order 1 to 8.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (HorizontalScrollView) bindings[2], (TableLayout) bindings[3], (ScrollView) bindings[4], (TableLayout) bindings[5], (ScrollView) bindings[6], (HorizontalScrollView) bindings[7], (TableLayout) bindings[8]);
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
        // Schedules a pass that has nothing to write and only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no included rows, pending work is this flag alone.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings reports false after each pass.
            mDirtyFlags = 0;
        }
    }
}
