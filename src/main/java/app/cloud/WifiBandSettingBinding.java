/*
 * Builds the band choice itself: inflate creates the view tree, and the private constructor finds
 * the radio group and its three buttons by id, so only inflate makes instances. An id missing from
 * the layout leaves its field null.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvonia.cloudapp.R;

/**
 * Binding of R.layout.wifi_band_setting: the band choice (2.4G, 5G, 6G) of the Wi-Fi password page,
 * above the container its band pages go in.
 */
public final class WifiBandSettingBinding extends PageBinding {
    public final RadioGroup rgBand;
    public final RadioButton rbWlan00;
    public final RadioButton rbWlan10;
    public final RadioButton rbWlan20;

    private WifiBandSettingBinding(View root) {
        super(root);
        this.rgBand = root.findViewById(R.id.rg_band);
        this.rbWlan00 = root.findViewById(R.id.rb_wlan00);
        this.rbWlan10 = root.findViewById(R.id.rb_wlan10);
        this.rbWlan20 = root.findViewById(R.id.rb_wlan20);
    }

    public static WifiBandSettingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params; the
        // caller sets them when adding the view.
        return new WifiBandSettingBinding(inflater.inflate(R.layout.wifi_band_setting, null, false));
    }
}
