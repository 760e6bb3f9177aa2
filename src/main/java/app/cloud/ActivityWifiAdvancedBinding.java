/*
 * Inflates the advanced Wi-Fi layout without a parent and wraps its root in the page binding. The
 * private constructor makes inflate the only way to create one, and the caller must attach the
 * returned root.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import com.alvonia.cloudapp.R;

/**
 * Binding of R.layout.activity_wifi_advanced: the advanced Wi-Fi page, whose band fragment goes into its fragment_container.
 */
public final class ActivityWifiAdvancedBinding extends PageBinding {

    private ActivityWifiAdvancedBinding(View root) {
        super(root);
    }

    public static ActivityWifiAdvancedBinding inflate(LayoutInflater inflater) {
        return new ActivityWifiAdvancedBinding(inflater.inflate(R.layout.activity_wifi_advanced, null, false));
    }
}
