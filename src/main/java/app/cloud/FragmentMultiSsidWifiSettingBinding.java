/*
 * Inflates the multi-SSID Wi-Fi page without a parent and looks up the list and its two buttons by
 * id once, so callers reach them as fields.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding of R.layout.fragment_multi_ssid_wifi_setting: the SSID list of a band, the add button and the link to the advanced settings.
 */
public final class FragmentMultiSsidWifiSettingBinding extends PageBinding {
    public final RecyclerView rvWifiList;
    public final AppCompatTextView btnAdd;
    public final AppCompatTextView btnAdvanced;

    private FragmentMultiSsidWifiSettingBinding(View root) {
        super(root);
        // findViewById returns null for an id the layout lacks, so these fields are not guaranteed
        // non-null.
        this.rvWifiList = root.findViewById(R.id.rv_wifi_list);
        this.btnAdd = root.findViewById(R.id.btn_add);
        this.btnAdvanced = root.findViewById(R.id.btn_advanced);
    }

    public static FragmentMultiSsidWifiSettingBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from its XML; the view comes back
        // unattached for the caller to add.
        return new FragmentMultiSsidWifiSettingBinding(inflater.inflate(R.layout.fragment_multi_ssid_wifi_setting, null, false));
    }
}
