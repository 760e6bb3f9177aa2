/*
 * Builds the e2 binding from an inflated tree. mapBindings fills a five-slot array, with the root
 * in slot 0 and the four ids of sViewsWithIds in slots 1 to 4, and the private constructor passes
 * them on to EditFormBinding2. The parent takes the two inputs first and the title and content
 * layout after, so the slots are passed as 3, 4, 1, 2. With nothing bound, the dirty flag is the
 * only state: invalidateAll raises it, executeBindings clears it and hasPendingBindings reports
 * it.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for e2, the new message form: the character count, the number and
 * the text. No variables are bound.
 */
public class EditFormBinding2Impl extends EditFormBinding2 {
    /**
     * Null: mapBindings has no included layouts to bind here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.first_input, 3);
        sViewsWithIds.put(R.id.second_input, 4);
    }

    public final LinearLayout mboundView0;
    /**
     * All bits set at first so the binding counts as pending; invalidateAll then narrows it to
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    public EditFormBinding2Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditFormBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[3], (AppCompatEditText) bindings[4], (AppCompatTextView) bindings[1], (LinearLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under this lock, so a concurrent executeBindings cannot drop
        // a raised flag.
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
        // The layout declares no variables, so every id is refused with false.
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
    }
}
