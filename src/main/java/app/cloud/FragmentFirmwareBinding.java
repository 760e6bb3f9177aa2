/*
 * Declares the typed view fields for the firmware screen; a subclass constructor fills them once,
 * and screen code reads them afterwards. Inflation goes through the data binding runtime, which
 * picks the concrete binding for the layout. The one-argument overload supplies the default
 * component from BindingScope.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_firmware: the device's firmware block, the check button, the
 * automatic-upgrade switch and time, and the mesh nodes' firmware list.
 */
public abstract class FragmentFirmwareBinding extends ViewDataBinding {
    @NonNull
    public final ItemFirmwareVersionBinding layoutFirmware;

    @NonNull
    public final AppCompatButton btnCheckUpdate;

    @NonNull
    public final SwitchCompat switchAutoUpgrade;

    @NonNull
    public final LinearLayout layoutUpgradeTime;

    @NonNull
    public final AppCompatTextView tvUpgradeTime;

    @NonNull
    public final LinearLayout layoutMeshList;

    @NonNull
    public final RecyclerView rvMeshList;

    /**
     * localFieldCount is how many observable fields the subclass tracks. layoutFirmware is an
     * included binding, and the other arguments are plain views.
     */
    protected FragmentFirmwareBinding(Object component, View root, int localFieldCount, ItemFirmwareVersionBinding layoutFirmware, AppCompatButton btnCheckUpdate, SwitchCompat switchAutoUpgrade, LinearLayout layoutUpgradeTime, AppCompatTextView tvUpgradeTime, LinearLayout layoutMeshList, RecyclerView rvMeshList) {
        super(component, root, localFieldCount);
        this.layoutFirmware = layoutFirmware;
        this.btnCheckUpdate = btnCheckUpdate;
        this.switchAutoUpgrade = switchAutoUpgrade;
        this.layoutUpgradeTime = layoutUpgradeTime;
        this.tvUpgradeTime = tvUpgradeTime;
        this.layoutMeshList = layoutMeshList;
        this.rvMeshList = rvMeshList;
    }

    @NonNull
    public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the component returned by BindingScope.getDefaultComponent.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The cast holds only while the runtime maps R.layout.fragment_firmware to a subclass of this
     * type; a mapping to any other class fails here with a ClassCastException.
     */
    @NonNull
    public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (FragmentFirmwareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_firmware, null, false, component);
    }
}
