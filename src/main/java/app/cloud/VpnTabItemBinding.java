/*
 * Maps the single RadioButton of a VPN protocol tab into radioButton. inflate creates the layout
 * and calls the public constructor, which finds the button through sViewsWithIds, registers the
 * binding on its root and calls invalidateAll. The one dirty bit that invalidateAll sets is
 * cleared by the rebind's executeBindings, after which hasPendingBindings returns false.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.vpn_tab_item, one protocol tab of the VPN server page: a radio button that
 * is the whole layout. The binder mapper does not list this layout, so inflate builds the binding
 * itself. No variables are bound.
 */
public class VpnTabItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The radio button's id maps to slot 0, the only slot of the one-element array that
        // mapBindings builds.
        sViewsWithIds.put(R.id.radio_button, 0);
    }

    public final RadioButton radioButton;
    private long mDirtyFlags = -1L;

    public VpnTabItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private VpnTabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast throws a ClassCastException if the view with this id is not a RadioButton.
        this.radioButton = (RadioButton) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each call creates a new, unattached view, so every tab added gets its own binding.
     */
    public static VpnTabItemBinding inflate(LayoutInflater inflater) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return new VpnTabItemBinding(DataBindingUtil.getDefaultComponent(), inflater.inflate(R.layout.vpn_tab_item, null, false));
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
            return mDirtyFlags != 0;
        }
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
    }
}
