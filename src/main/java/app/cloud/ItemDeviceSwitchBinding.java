/*
 * Binds a switch row in the device list directly on ViewDataBinding. It maps the root by tag and
 * seven children by id: the icon, name, model, IP divider, IP, offline text and action text. Each
 * child is stored in a public field for the screen to set. inflate builds the binding through the
 * default component, and construction requests a first rebind. Because no variables exist, a
 * rebind only clears mDirtyFlags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for item_device_switch: a switch in the device list, with its image, name,
 * model and IP, the offline mark and the action button.
 */
public class ItemDeviceSwitchBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child id to its slot, 1 to 7 in the order listed, leaving slot 0 to the root.
        // That is why mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_device_icon, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.tv_device_model, 3);
        sViewsWithIds.put(R.id.v_ip_divider, 4);
        sViewsWithIds.put(R.id.tv_device_ip, 5);
        sViewsWithIds.put(R.id.tv_device_offline, 6);
        sViewsWithIds.put(R.id.tv_device_action, 7);
    }

    public final LinearLayout mboundView0;
    public final AppCompatImageView ivDeviceIcon;
    public final AppCompatTextView tvDeviceName;
    public final AppCompatTextView tvDeviceModel;
    public final View vIpDivider;
    public final AppCompatTextView tvDeviceIp;
    public final AppCompatTextView tvDeviceOffline;
    public final AppCompatTextView tvDeviceAction;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public static ItemDeviceSwitchBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the caller adds the root to a
        // container. The cast depends on the mapper returning this class for
        // R.layout.item_device_switch.
        return (ItemDeviceSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_device_switch, null, false, BindingScope.getDefaultComponent());
    }

    public ItemDeviceSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemDeviceSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the seven children were placed by id and not by binding
        // tags.
        this.mboundView0.setTag(null);
        // Each field takes the slot its id was given in sViewsWithIds. For example, tv_device_ip
        // was put at 5, so bindings[5] becomes tvDeviceIp.
        this.ivDeviceIcon = (AppCompatImageView) bindings[1];
        this.tvDeviceName = (AppCompatTextView) bindings[2];
        this.tvDeviceModel = (AppCompatTextView) bindings[3];
        // The IP divider is kept as a plain View, the type its slot is cast to.
        this.vIpDivider = (View) bindings[4];
        this.tvDeviceIp = (AppCompatTextView) bindings[5];
        this.tvDeviceOffline = (AppCompatTextView) bindings[6];
        this.tvDeviceAction = (AppCompatTextView) bindings[7];
        setRootTag(root);
        // Requesting the first rebind last means hasPendingBindings reports true from construction
        // until that pass clears the flag.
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
