/*
 * Wraps an existing view instead of inflating one. bind finds the hostname field inside the given
 * root and keeps both references for the caller.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of the DHCP block of the quick setup's internet step (R.id.layout_dhcp): the hostname the router sends.
 */
public final class DhcpRowBinding implements ViewBinding {

    public final View rootView;
    public final AppCompatEditText inputHostname;

    public DhcpRowBinding(View rootView, AppCompatEditText inputHostname) {
        this.rootView = rootView;
        this.inputHostname = inputHostname;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DhcpRowBinding bind(View rootView) {
        // The search covers only rootView and its descendants, so pass the DHCP block itself or a
        // view that contains the field.
        return new DhcpRowBinding(rootView, (AppCompatEditText) rootView.findViewById(R.id.input_hostname));
    }
}
