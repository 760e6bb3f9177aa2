/*
 * Concrete data binding for the WAN settings page. mapBindings fills 23 slots, and most of them go
 * to the parent binding. This class keeps the rows from slot 14 onward and registers the included
 * bindings as contained. A long mask tracks pending work: the field-change setters set bits 1 to
 * 16 and a full invalidation sets bit 32. executeBindings clears the mask, loads the row titles
 * from string resources when bit 32 is set, and then runs each included binding.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.settings.IptvViewContainer;
import com.alvonia.cloudapp.R;

public class WanSettingsBinding extends WanSetupBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's lock: bits 1, 2, 4, 8 and 16 come from the field-change setters,
     * bit 32 requests the titles, and -1 marks everything.
     */
    public long mDirtyFlags;
    public final ConstraintLayout mboundView10;
    /**
     * Holds slot 0; the suffixes of the mboundView names do not follow slot numbers, and
     * mboundView10 holds slot 1.
     */
    public final ScrollView mboundView1;
    /** The WAN page's rows: the connection type, the DHCP hostname and the advanced block. */
    public final LinearLayout mboundView14;
    public final StatusBinding protoItem;
    public final CredentialsBinding hostnameItem;
    public final AppCompatCheckBox advancedSwitch;
    public final LinearLayout advancedLayout;
    public final CredentialsBinding macItem;
    public final CredentialsBinding acItem;
    public final CredentialsBinding serviceItem;
    public final CredentialsBinding mtuItem;

    static {
        // 23 is the number of slots in the bound-object array. It must match the count passed to
        // mapBindings and cover slots 0 to 22.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes = includes;
        // Slot 1 contains the item_mode_switch include, which is placed in slot 10 and reaches the
        // parent as a ButtonRowBinding.
        includes.setIncludes(1, new String[]{"item_mode_switch"}, new int[]{10}, new int[]{R.layout.item_mode_switch});
        // Slot 2, cast to FrameLayout in the constructor, contains the PPPoE input in slot 6,
        // static IP in slot 7 and L2TP in slot 8.
        includes.setIncludes(2, new String[]{"input_pppoe", "input_static_ip", "input_l2tp"}, new int[]{6, 7, 8}, new int[]{R.layout.input_pppoe, R.layout.input_static_ip, R.layout.input_l2tp});
        // Slot 3, a LinearLayout, contains a second static-IP input in slot 9.
        includes.setIncludes(3, new String[]{"input_static_ip"}, new int[]{9}, new int[]{R.layout.input_static_ip});
        // The WAN page's rows: slot 14 holds the type (15), hostname (16), advanced switch (17)
        // and block (18); the block holds MAC (19), AC (20), service (21) and MTU (22).
        includes.setIncludes(14, new String[]{"item_input_selection", "item_input_horizontal"}, new int[]{15, 16}, new int[]{R.layout.item_input_selection, R.layout.item_input_horizontal});
        includes.setIncludes(18, new String[]{"item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal"}, new int[]{19, 20, 21, 22}, new int[]{R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These five slots are found by view id rather than by include. Slots 4 and 5 are wrapped
        // into bindings in the constructor, and slots 11 to 13 are passed as plain views.
        sparseIntArray.put(R.id.C9, 4);
        sparseIntArray.put(R.id.F7, 5);
        sparseIntArray.put(R.id.e5, 11);
        sparseIntArray.put(R.id.B9, 12);
        sparseIntArray.put(R.id.U7, 13);
    }

    public WanSettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        // The slot count 23 must agree with sIncludes.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Copying and clearing the mask under the lock keeps any change that arrives during
            // the work below for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 32 is read here, and only invalidateAll or the initial -1 sets it. For example,
        // a mask of 4 from an L2TP change skips the titles.
        if ((j & 32) != 0) {
            this.modeSwitch.setTitle(getRoot().getResources().getString(R.string.h6));
            this.protoItem.setTitle(getRoot().getResources().getString(R.string.wan_proto_title));
            this.hostnameItem.setSecondValue(getRoot().getResources().getString(R.string.hostname));
            this.macItem.setSecondValue(getRoot().getResources().getString(R.string.wan_mac_title));
            this.acItem.setSecondValue(getRoot().getResources().getString(R.string.wan_ac_title));
            this.serviceItem.setSecondValue(getRoot().getResources().getString(R.string.wan_service_title));
            this.mtuItem.setSecondValue(getRoot().getResources().getString(R.string.mtu_title));
        }
        // Every included binding goes through executeBindingsOn on each pass, whatever the mask
        // held.
        ViewDataBinding.executeBindingsOn(this.pppoeLayout);
        ViewDataBinding.executeBindingsOn(this.staticLayout);
        ViewDataBinding.executeBindingsOn(this.l2tpLayout);
        ViewDataBinding.executeBindingsOn(this.wan2StaticLayout);
        ViewDataBinding.executeBindingsOn(this.modeSwitch);
        ViewDataBinding.executeBindingsOn(this.protoItem);
        ViewDataBinding.executeBindingsOn(this.hostnameItem);
        ViewDataBinding.executeBindingsOn(this.macItem);
        ViewDataBinding.executeBindingsOn(this.acItem);
        ViewDataBinding.executeBindingsOn(this.serviceItem);
        ViewDataBinding.executeBindingsOn(this.mtuItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A set mask answers true at once; otherwise the five parent-held included bindings are
        // asked, outside the lock.
        if (this.pppoeLayout.hasPendingBindings() || this.staticLayout.hasPendingBindings() || this.l2tpLayout.hasPendingBindings() || this.wan2StaticLayout.hasPendingBindings() || this.modeSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bits 1 to 16 are dropped, and nothing is lost because
            // executeBindings reads only bit 32.
            this.mDirtyFlags = 32;
        }
        this.pppoeLayout.invalidateAll();
        this.staticLayout.invalidateAll();
        this.l2tpLayout.invalidateAll();
        this.wan2StaticLayout.invalidateAll();
        this.modeSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Field id 0 sets bit 1, id 1 sets bit 2, id 2 sets bit 4, id 3 sets bit 8 and id 4 sets
        // bit 16; any other id returns false and leaves the mask alone.
        switch (i) {
            case 0:
                return setConnectionDirty((PppoeInputBinding) obj, i2);
            case 1:
                return setPppoeDirty((StaticIpInputBinding) obj, i2);
            case 2:
                return setInputDirty((L2tpInputBinding) obj, i2);
            case 3:
                return setItemModeDirty((ButtonRowBinding) obj, i2);
            case 4:
                return setL2tpDirty((StaticIpInputBinding) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner goes to the superclass and to the five parent-held included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.pppoeLayout.setLifecycleOwner(lifecycleOwner);
        this.staticLayout.setLifecycleOwner(lifecycleOwner);
        this.l2tpLayout.setLifecycleOwner(lifecycleOwner);
        this.wan2StaticLayout.setLifecycleOwner(lifecycleOwner);
        this.modeSwitch.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only change id 0 sets the bit and returns true; any other id returns false and leaves the
     * mask untouched.
     */
    public final boolean setConnectionDirty(PppoeInputBinding pppoeInputBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as setConnectionDirty, for the L2TP input and bit 4.
     */
    public final boolean setInputDirty(L2tpInputBinding l2tpInputBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Same rule, for the mode-switch row and bit 8.
     */
    public final boolean setItemModeDirty(ButtonRowBinding buttonRowBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Same rule, for a static-IP input and bit 16.
     */
    public final boolean setL2tpDirty(StaticIpInputBinding staticIpInputBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Same rule, for a static-IP input and bit 2.
     */
    public final boolean setPppoeDirty(StaticIpInputBinding staticIpInputBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public WanSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slots are cast to the parent's parameter types in its own order. Slots 5 and 4 are
        // bound only when mapBindings found them; otherwise null is passed. The argument 5 is the
        // local field count, matching ids 0 to 4 in onFieldChange.
        super(dataBindingComponent, view, 5, (ButtonRowBinding) objArr[10], (AppCompatTextView) objArr[11], objArr[5] != null ? IncludedViewBinding.bind((View) objArr[5]) : null, (FrameLayout) objArr[2], (IptvViewContainer) objArr[13], (L2tpInputBinding) objArr[8], (PppoeInputBinding) objArr[6], (LinearLayout) objArr[3], (StaticIpInputBinding) objArr[9], (StaticIpInputBinding) objArr[7], (AppCompatTextView) objArr[12], objArr[4] != null ? IncludedLayoutBinding.bind((View) objArr[4]) : null);
        // Starts with all bits set; invalidateAll at the end replaces this with 32.
        this.mDirtyFlags = -1;
        // The super call has already set the parent's fields, so included bindings such as
        // modeSwitch can be registered as contained here.
        setContainedBinding(this.modeSwitch);
        ScrollView scrollView = (ScrollView) objArr[0];
        this.mboundView1 = scrollView;
        scrollView.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.mboundView10 = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.inputContainer.setTag((Object) null);
        setContainedBinding(this.l2tpLayout);
        setContainedBinding(this.pppoeLayout);
        this.wan2StaticContainer.setTag((Object) null);
        setContainedBinding(this.wan2StaticLayout);
        setContainedBinding(this.staticLayout);
        // These are final fields of this class. They are assigned before invalidateAll so that the
        // first executeBindings pass finds them set.
        this.mboundView14 = (LinearLayout) objArr[14];
        this.mboundView14.setTag(null);
        this.protoItem = (StatusBinding) objArr[15];
        setContainedBinding(this.protoItem);
        this.hostnameItem = (CredentialsBinding) objArr[16];
        setContainedBinding(this.hostnameItem);
        // The checkbox and the advanced block are plain views, so only their tags are cleared; the
        // other rows are bindings and are registered as contained.
        this.advancedSwitch = (AppCompatCheckBox) objArr[17];
        this.advancedSwitch.setTag(null);
        this.advancedLayout = (LinearLayout) objArr[18];
        this.advancedLayout.setTag(null);
        this.macItem = (CredentialsBinding) objArr[19];
        setContainedBinding(this.macItem);
        this.acItem = (CredentialsBinding) objArr[20];
        setContainedBinding(this.acItem);
        this.serviceItem = (CredentialsBinding) objArr[21];
        setContainedBinding(this.serviceItem);
        this.mtuItem = (CredentialsBinding) objArr[22];
        setContainedBinding(this.mtuItem);
        // Marks the root view with this binding; invalidateAll then sets bit 32 and requests the
        // first bind.
        setRootTag(view);
        invalidateAll();
    }
}
