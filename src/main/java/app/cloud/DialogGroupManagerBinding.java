/*
 * Binds the group-manager dialog onto the fields of ActivityAutoFixBinding: one layout with two
 * included rows, a text and an image. The include table says the view in slot 1 holds two copies
 * of item_info_click, placed in slots 2 and 3. The id table puts the text in slot 4 and the image
 * in slot 5, and slot 0 is the root. Every lifecycle call is passed on to both included bindings,
 * so they rebind, report pending work and follow the same lifecycle owner as this one.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.view.AutoFixLayout;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_group_manager, built by the binder mapper: the group name, close icon
 * and the two action rows.
 */
public class DialogGroupManagerBinding extends ActivityAutoFixBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"item_info_click", "item_info_click"}, new int[]{2, 3}, new int[]{R.layout.item_info_click, R.layout.item_info_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 4);
        sViewsWithIds.put(R.id.image_view, 5);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public DialogGroupManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogGroupManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AutoFixLayout) bindings[1], (CardBinding) bindings[2], (ImageView) bindings[5], (CardBinding) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.autoFixLayout.setTag(null);
        // Links each included binding to this one, so a rebind that a child requests is run
        // through this binding's executeBindings.
        setContainedBinding(this.includedLayoutA);
        setContainedBinding(this.includedLayoutB);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated before this binding requests its pass, so that pass finds
        // them dirty too.
        includedLayoutA.invalidateAll();
        includedLayoutB.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includedLayoutA.hasPendingBindings() || includedLayoutB.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner. Without it, LiveData used in their expressions
        // would not be observed.
        includedLayoutA.setLifecycleOwner(lifecycleOwner);
        includedLayoutB.setLifecycleOwner(lifecycleOwner);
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
        // The included rows run in order, A then B, after this binding's own flag is cleared.
        executeBindingsOn(includedLayoutA);
        executeBindingsOn(includedLayoutB);
    }
}
