/*
 * Maps a six-view layout, a LinearLayout root and five AppCompatEditText fields, into public
 * fields that callers read and write directly. The dirty flag only records whether a pass is
 * pending: the constructor sets it through invalidateAll, and the first executeBindings clears it
 * without touching any view.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Built by the mapper for input_static_ipv6: the IPv6 page's static block, the address, gateway,
 * LAN prefix and two DNS servers as plain edit fields. Nothing is bound.
 */
public class Ipv6StaticInputBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    public final AppCompatEditText inputIp;
    public final AppCompatEditText inputGateway;
    public final AppCompatEditText inputIpv6Prefix;
    public final AppCompatEditText inputDns;
    public final AppCompatEditText inputDns2;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public Ipv6StaticInputBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots in the order the constructor reads them: root, address,
        // gateway, prefix, first DNS, second DNS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private Ipv6StaticInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is captured, and setRootTag then marks
        // only the root with this binding.
        this.mboundView0.setTag(null);
        this.inputIp = (AppCompatEditText) bindings[1];
        this.inputIp.setTag(null);
        this.inputGateway = (AppCompatEditText) bindings[2];
        this.inputGateway.setTag(null);
        this.inputIpv6Prefix = (AppCompatEditText) bindings[3];
        this.inputIpv6Prefix.setTag(null);
        this.inputDns = (AppCompatEditText) bindings[4];
        this.inputDns.setTag(null);
        this.inputDns2 = (AppCompatEditText) bindings[5];
        this.inputDns2.setTag(null);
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
            // Any nonzero value counts as pending, including the initial -1 set before the
            // constructor's invalidateAll runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false.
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
