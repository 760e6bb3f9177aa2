/*
 * A data binding for layout_wireless_band built around two included child bindings. The static
 * tables tell mapBindings where each include and each view with an id goes, and the constructor
 * registers both children. invalidateAll, hasPendingBindings and setLifecycleOwner are all passed
 * on to both children. executeBindings writes this binding's own values first, then runs both
 * children's pending bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.utils.Constant;
import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for layout_wireless_band. Slots: 0 the root, 1 the password row, 2 the
 * security row, 3 to 5 the views found by id. A full rebind (bit 1) gives the security row its
 * title and the security choices of the 2.4 and 5 GHz bands.
 */
public class LayoutWirelessBandBinding extends WirelessBandBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit under slot 0, and the arrays pair by position, so item_input_selection
        // goes to slot 2 and item_input_password to slot 1.
        sIncludes.setIncludes(0, new String[]{"item_input_selection", "item_input_password"}, new int[]{2, 1}, new int[]{R.layout.item_input_selection, R.layout.item_input_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.input_ssid, 4);
        sViewsWithIds.put(R.id.tips_psk3, 5);
    }

    public final LinearLayout mboundView0;
    /**
     * Only bit 0x1 is used; the value is -1 until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public LayoutWirelessBandBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutWirelessBandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatEditText) bindings[4],
                (HeaderBinding) bindings[1], (StatusBinding) bindings[2], (AppCompatTextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included bindings makes them children of this one, so a rebind that
        // either child requests is run through this binding's pass.
        setContainedBinding(this.layoutPwd);
        setContainedBinding(this.layoutEncryption);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        layoutPwd.invalidateAll();
        layoutEncryption.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included row counts, even when this binding's own flags are
        // clear.
        return layoutPwd.hasPendingBindings() || layoutEncryption.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPwd.setLifecycleOwner(lifecycleOwner);
        layoutEncryption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            layoutEncryption.setTitle(getRoot().getResources().getString(R.string.wifi_security));
            // These are set only on a full rebind, since nothing here changes them afterwards.
            layoutEncryption.setOptions(Constant.BandOption.INSTANCE.getEncryptionList());
        }
        // The children run after the writes above, so the title and options just set are bound in
        // this same pass.
        executeBindingsOn(layoutPwd);
        executeBindingsOn(layoutEncryption);
    }
}
