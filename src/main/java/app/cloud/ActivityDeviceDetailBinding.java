/*
 * Holds the device detail views and the DeviceDetailInfo variable, and inflates
 * activity_device_detail through the data binding library. header and portSection are included
 * bindings, not plain views. The constructor only stores what a concrete subclass found in the
 * layout. mDeviceInfo starts null, and nothing in this class assigns it.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.DeviceDetailInfo;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_device_detail: the router's header, its traffic line, the
 * port section and the reboot button, under pull-to-refresh. deviceInfo is the bound variable.
 */
public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {
    public final AppCompatTextView rebootButton;
    /**
     * An included layout's binding: its own views are reached through it, not through this class.
     */
    public final DeviceDetailBindingBase header;
    public final VpnItemBinding portSection;
    public final ConstraintLayout detailContainer;
    public final AppCompatTextView trafficText;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * The bound variable, null until something assigns it.
     */
    protected DeviceDetailInfo mDeviceInfo;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking from it.
     */
    public ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView rebootButton, DeviceDetailBindingBase header, VpnItemBinding portSection, ConstraintLayout detailContainer, AppCompatTextView trafficText, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rebootButton = rebootButton;
        this.header = header;
        this.portSection = portSection;
        this.detailContainer = detailContainer;
        this.trafficText = trafficText;
        this.swipeRefresh = swipeRefresh;
    }

    public static ActivityDeviceDetailBinding inflate(LayoutInflater inflater) {
        // Uses BindingScope's default component, so both overloads inflate the same way.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityDeviceDetailBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_detail, null, false, component);
    }
}
