/*
 * Binds the quick WAN setup layout: four included input blocks, a container holding the second
 * WAN's static block, and four views found by id, three of which are wrapped by their own bind
 * calls. mapBindings fills a ten-slot array, and the private constructor splits it between the
 * superclass arguments and the root. Each included binding is registered as contained.
 * Invalidation, pending checks, the lifecycle owner and rebinds are forwarded to those four
 * children. The rows wrapped through bind are not registered and get none of this forwarding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.settings.IptvViewContainer;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for fragment_quick_wan. Slots: 0 the root, 1 the second WAN's container,
 * 2 to 5 the included PPPoE, static, tunnel and second-WAN static blocks, 6 to 9 the views found by
 * id. No variables; bit 1 requests a full rebind.
 */
public class FragmentQuickWanBinding extends IptvSettingsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The includes at index 0 sit directly in the root, and the one at index 1 sits in the
        // container at slot 1. Each name is paired with the slot and layout at the same position
        // in its arrays.
        sIncludes.setIncludes(0, new String[]{"input_pppoe", "input_static_ip", "input_l2tp"}, new int[]{2, 3, 4}, new int[]{R.layout.input_pppoe, R.layout.input_static_ip, R.layout.input_l2tp});
        sIncludes.setIncludes(1, new String[]{"input_static_ip"}, new int[]{5}, new int[]{R.layout.input_static_ip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_proto, 6);
        sViewsWithIds.put(R.id.layout_dhcp, 7);
        sViewsWithIds.put(R.id.layout_iptv, 8);
        sViewsWithIds.put(R.id.iptv_config_view, 9);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentQuickWanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentQuickWanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 7 and 8 hold plain views, so their row bindings are created here by bind. Slots
        // 2 to 5 already hold included bindings and are only cast.
        super(bindingComponent, root, 0, WanProtoRowBinding.bind((View) bindings[6]), DhcpRowBinding.bind((View) bindings[7]),
                (PppoeInputBinding) bindings[2], (StaticIpInputBinding) bindings[3], (L2tpInputBinding) bindings[4],
                (LinearLayout) bindings[1], (StaticIpInputBinding) bindings[5], IptvSwitchRowBinding.bind((View) bindings[8]),
                (IptvViewContainer) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The container reaches the superclass from slot 1, so its mapper tag is cleared through
        // the superclass field rather than a local one.
        this.extraStaticContainer.setTag(null);
        // Registering the four included bindings as contained ties them to this binding, which
        // then drives their rebinds in executeBindings.
        setContainedBinding(this.layoutPppoe);
        setContainedBinding(this.layoutStatic);
        setContainedBinding(this.layoutTunnel);
        setContainedBinding(this.layoutExtraStatic);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Marking each included block dirty as well makes a full invalidation reach the inputs,
        // not just this binding's own bit.
        layoutPppoe.invalidateAll();
        layoutStatic.invalidateAll();
        layoutTunnel.invalidateAll();
        layoutExtraStatic.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This point is reached only once the own bit is clear. Any included block with work
        // pending keeps the whole layout pending.
        return layoutPppoe.hasPendingBindings() || layoutStatic.hasPendingBindings()
                || layoutTunnel.hasPendingBindings() || layoutExtraStatic.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each included block, so they observe with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPppoe.setLifecycleOwner(lifecycleOwner);
        layoutStatic.setLifecycleOwner(lifecycleOwner);
        layoutTunnel.setLifecycleOwner(lifecycleOwner);
        layoutExtraStatic.setLifecycleOwner(lifecycleOwner);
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
        // There are no expressions of its own, so the rebind only flushes the four included blocks
        // in a fixed order.
        executeBindingsOn(layoutPppoe);
        executeBindingsOn(layoutStatic);
        executeBindingsOn(layoutTunnel);
        executeBindingsOn(layoutExtraStatic);
    }
}
