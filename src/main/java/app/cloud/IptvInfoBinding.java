/*
 * View binding for the panel of a preset IPTV mode. bind looks up eight children of a LinearLayout
 * root by id, wraps the four row views in IptvInfoRowBinding, and returns them with the root in
 * one holder whose fields are final. The labeled block in bind stops at the first missing id, and
 * the single throw after the block reports that id's resource name. The order of the lookups
 * therefore decides which missing view is named.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonia.cloudapp.R;

/**
 * Holds the views of a preset IPTV mode (R.layout.layout_iptv_info): the VLAN tag row h, the
 * Internet, IPTV and VoIP VLAN rows c, e and j with the lines b, d and i above them, and the list
 * of port rows g. Fields are named as IptvViewContainer reads them.
 */
public final class IptvInfoBinding implements ViewBinding {

    /**
     * The same view that bind was given, cast to LinearLayout.
     */
    public final LinearLayout rootView;

    public final View b;

    public final IptvInfoRowBinding c;

    public final View d;

    public final IptvInfoRowBinding e;

    public final LinearLayout g;

    public final IptvInfoRowBinding h;

    public final View i;

    public final IptvInfoRowBinding j;

    public IptvInfoBinding(LinearLayout rootView, View b, IptvInfoRowBinding c, View d, IptvInfoRowBinding e,
                           LinearLayout g, IptvInfoRowBinding h, View i, IptvInfoRowBinding j) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child by id; the exception names the first one that is missing.
     */
    public static IptvInfoBinding bind(View rootView) {
        int id;
        // Each step sets id before it searches, so when the block is left early, id still holds
        // the view that was not found.
        missingId: {
            id = R.id.iptv_info_inet_line;
            View b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.iptv_info_inet_row;
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.iptv_info_iptv_line;
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.iptv_info_iptv_row;
            View e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.iptv_info_ports;
            // The cast comes before the null check, so a view of another class under this id
            // throws ClassCastException instead of the missing-view error.
            LinearLayout g = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            id = R.id.iptv_info_tag_row;
            View h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }
            id = R.id.iptv_info_voip_line;
            View i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }
            id = R.id.iptv_info_voip_row;
            View j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }
            // The row bindings are built only after all eight ids are found, and each
            // IptvInfoRowBinding.bind can still throw for its own missing children. rootView must
            // be a LinearLayout, or the cast throws.
            return new IptvInfoBinding((LinearLayout) rootView, b, IptvInfoRowBinding.bind(c), d,
                    IptvInfoRowBinding.bind(e), g, IptvInfoRowBinding.bind(h), i, IptvInfoRowBinding.bind(j));
        }
        // Reached only through a break. Example: if iptv_info_iptv_row is absent, b and c are
        // found first, then id holds that row's id and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
