/*
 * Variable-less data binding: the constructor maps the root into 8 slots, with slot 0 the root
 * FrameLayout and slots 1 to 7 the views listed in VIEWS_WITH_IDS, and hands those views to
 * DeviceStatusBinding. With no variables or observed fields, running the bindings only clears
 * dirtyFlags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class StatusTextBinding extends DeviceStatusBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public final FrameLayout rootLayout;
    public long dirtyFlags;
    /**
     * Maps view ids to the slot indexes used by mapBindings; the parent constructor receives the
     * slots in the order 2, 1, 5, 7, 6, 3, 4, not by index.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.a4, 1);
        VIEWS_WITH_IDS.put(R.id.O1, 2);
        VIEWS_WITH_IDS.put(R.id.Ga, 3);
        VIEWS_WITH_IDS.put(R.id.Ia, 4);
        VIEWS_WITH_IDS.put(R.id.F9, 5);
        VIEWS_WITH_IDS.put(R.id.H9, 6);
        VIEWS_WITH_IDS.put(R.id.G9, 7);
    }

    @Override // ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit and schedules a rebind; executeBindings then only clears
            // it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Accepts no variable, so every call reports false.
        return false;
    }

    public StatusTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    public StatusTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        // Starts with all bits set; the invalidateAll call at the end narrows this to 1 and
        // requests the first rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
