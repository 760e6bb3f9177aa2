/*
 * Wraps an already inflated row view and the SwitchCompat that bind finds by id under it.
 * setIptvOpen drives that switch from code, so any listener attached to the switch reacts the same
 * way it does to a user toggle.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of the IPTV row of the quick setup's internet step (R.id.layout_iptv): the switch
 * that opens the IPTV settings.
 */
public final class IptvSwitchRowBinding implements ViewBinding {

    public final View rootView;
    public final SwitchCompat switchIptv;

    public IptvSwitchRowBinding(View rootView, SwitchCompat switchIptv) {
        this.rootView = rootView;
        this.switchIptv = switchIptv;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Turns the switch on or off; its listener then shows or hides the IPTV settings. */
    public void setIptvOpen(boolean open) {
        // setChecked notifies the listener only when the state changes, so setIptvOpen(true) on a
        // switch that is already checked triggers nothing.
        switchIptv.setChecked(open);
    }

    public static IptvSwitchRowBinding bind(View rootView) {
        return new IptvSwitchRowBinding(rootView, (SwitchCompat) rootView.findViewById(R.id.switch_iptv));
    }
}
