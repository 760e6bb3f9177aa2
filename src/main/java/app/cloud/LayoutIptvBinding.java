/*
 * Binds the IPTV content, finding the mode row and picker by id, wrapping the preset block in its
 * own IptvInfoBinding and holding the included custom-input layout as contained binding E. This
 * binding has nothing of its own to bind, so its lifecycle and rebind calls are forwarded to E:
 * invalidateAll invalidates it, hasPendingBindings falls back to it, executeBindings runs its
 * pass, and setLifecycleOwner passes the owner on. inflate builds the tree without attaching it to
 * a parent.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.view.SelectionView;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for layout_iptv, the content of IptvViewContainer: the mode row B with its
 * picker C, the preset mode's rows F and the custom mode's inputs E (layout_iptv_info_custom).
 * Fields are named as IptvViewContainer reads them; no variables.
 */
public class LayoutIptvBinding extends ViewDataBinding {
    /**
     * Sized 5 to match the slot count; only entry 0, the root, declares an include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Inside the root, the include named layout_iptv_info_custom takes slot 4 and is inflated
        // from that layout, so mapBindings puts its binding rather than a plain view in
        // bindings[4].
        sIncludes.setIncludes(0, new String[] {"layout_iptv_info_custom"}, new int[] {4},
                new int[] {R.layout.layout_iptv_info_custom});
        sViewsWithIds.put(R.id.iptv_mode_row, 1);
        sViewsWithIds.put(R.id.iptv_mode_select, 2);
        // The preset block sits at slot 3 as a plain view, which the constructor then binds
        // separately.
        sViewsWithIds.put(R.id.iptv_info_preset, 3);
    }

    public final LinearLayout mboundView0;
    public final LinearLayout B;
    public final SelectionView C;
    public final ActivityBindingBase E;
    public final IptvInfoBinding F;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public LayoutIptvBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutIptvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.B = (LinearLayout) bindings[1];
        this.C = (SelectionView) bindings[2];
        // F is built from the slot-3 view and is not registered as contained, so this binding
        // never invalidates it or runs its pass.
        this.F = IptvInfoBinding.bind((View) bindings[3]);
        // Slot 4 holds the include's binding, cast to ActivityBindingBase.
        this.E = (ActivityBindingBase) bindings[4];
        // Registers E as a child binding of this one.
        setContainedBinding(this.E);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes its component from BindingScope, so the caller supplies only an inflater.
     */
    public static LayoutIptvBinding inflate(LayoutInflater inflater) {
        // No parent and not attached: IptvViewContainer adds getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_iptv, null, false, BindingScope.getDefaultComponent());
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // E keeps its own lifecycle owner, so the owner is passed on here as well.
        this.E.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // A full rebind here also invalidates E, so the custom inputs are rebound too.
        this.E.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With this binding's own flag clear, the result comes from E, so unfinished work in the
        // custom inputs counts as pending here.
        return this.E.hasPendingBindings();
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
        // Nothing is bound here; the custom inputs take their titles and lists in their own pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // E's pass runs after this binding's flag is cleared, so pending work in E is done within
        // the parent's pass.
        ViewDataBinding.executeBindingsOn(this.E);
    }
}
