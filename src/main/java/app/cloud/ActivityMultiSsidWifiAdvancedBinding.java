/*
 * Plain view holder for activity_multi_ssid_wifi_advanced: inflate builds the tree and the
 * constructor looks up the save button once.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;

import com.alvonia.cloudapp.R;

/**
 * Binding of R.layout.activity_multi_ssid_wifi_advanced: the advanced settings of one SSID (fragment container j3) and the save button.
 */
public final class ActivityMultiSsidWifiAdvancedBinding extends PageBinding {
    public final AppCompatButton btnSave;

    private ActivityMultiSsidWifiAdvancedBinding(View root) {
        super(root);
        this.btnSave = root.findViewById(R.id.btn_save);
    }

    /**
     * With no parent, the root's layout_ attributes are not applied; the caller supplies params
     * when attaching it.
     */
    public static ActivityMultiSsidWifiAdvancedBinding inflate(LayoutInflater inflater) {
        return new ActivityMultiSsidWifiAdvancedBinding(inflater.inflate(R.layout.activity_multi_ssid_wifi_advanced, null, false));
    }
}
