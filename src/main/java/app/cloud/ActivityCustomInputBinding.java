/*
 * Binds activity_custom_input. mapBindings walks the inflated tree once and returns five slots:
 * the root LinearLayout at 0, and the title, input, error text and selection list at 1–4 by their
 * ids. The constructor casts those slots into public fields. No data is bound, so callers set text
 * and adapters through these fields themselves. A binding pass only moves the dirty flag from 0x1
 * back to 0.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_custom_input, built by the mapper: the page a value is typed
 * or picked on (title, input, error line and the list of preset choices).
 */
public class ActivityCustomInputBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers must match the indexes the constructor reads. Changing one means
        // changing the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.input_value, 2);
        sViewsWithIds.put(R.id.error_text, 3);
        sViewsWithIds.put(R.id.selection_list, 4);
    }

    public final AppCompatTextView titleText;
    public final AppCompatEditText inputValue;
    public final AppCompatTextView errorText;
    public final RecyclerView selectionList;
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityCustomInputBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 for the root and 1–4 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCustomInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If the layout lacks one of these ids, its slot stays null and so does the field. An
        // error here shows only as a null field.
        this.titleText = (AppCompatTextView) bindings[1];
        this.inputValue = (AppCompatEditText) bindings[2];
        this.errorText = (AppCompatTextView) bindings[3];
        this.selectionList = (RecyclerView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending. That pass only clears the flag, since no views are set from
        // data.
        invalidateAll();
    }

    public static ActivityCustomInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityCustomInputBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_custom_input, null, false, component);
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
            // Read under the lock, so a flag set by invalidateAll on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, so calling setVariable changes nothing on this page.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass. Afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
