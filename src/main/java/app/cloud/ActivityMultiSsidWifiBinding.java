/*
 * Plain view holder for activity_multi_ssid_wifi that inflates the layout and keeps the iface_tabs
 * group, found once by id.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.alvonia.cloudapp.R;

/**
 * Binding of R.layout.activity_multi_ssid_wifi: the band tabs above the fragment_container that shows the chosen band's SSIDs.
 */
public final class ActivityMultiSsidWifiBinding extends PageBinding {
    public final RadioGroup ifaceTabs;

    private ActivityMultiSsidWifiBinding(View root) {
        super(root);
        this.ifaceTabs = root.findViewById(R.id.iface_tabs);
    }

    /**
     * Inflated without a parent and unattached, so the caller must add the root itself.
     */
    public static ActivityMultiSsidWifiBinding inflate(LayoutInflater inflater) {
        return new ActivityMultiSsidWifiBinding(inflater.inflate(R.layout.activity_multi_ssid_wifi, null, false));
    }
}
