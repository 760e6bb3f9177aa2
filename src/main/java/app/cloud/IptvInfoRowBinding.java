/*
 * View binding for one row of an IPTV info panel. bind finds a check image and two text views
 * under a LinearLayout root and wraps them in one holder whose fields are final. If a view is
 * missing, bind fails and names the first id that was not found.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonia.cloudapp.R;

/**
 * Holds the views of one row of a preset IPTV mode (R.layout.item_iptv_info): its title c, its
 * value d and the check b that only the tag row shows. Fields are named as IptvViewContainer reads
 * them.
 */
public final class IptvInfoRowBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppCompatImageView b;

    public final AppCompatTextView c;

    public final AppCompatTextView d;

    public IptvInfoRowBinding(LinearLayout rootView, AppCompatImageView b, AppCompatTextView c, AppCompatTextView d) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child by id; the exception names the first one that is missing.
     */
    public static IptvInfoRowBinding bind(View rootView) {
        int id;
        // The lookups run in the order check, title, value, and id is set before each one, so the
        // throw below names the first view that is absent.
        missingId: {
            id = R.id.iptv_info_check;
            // Each cast comes before its null check, so a view of another type under one of these
            // ids throws ClassCastException rather than the missing-view error.
            AppCompatImageView b = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.iptv_info_title;
            AppCompatTextView c = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.iptv_info_value;
            AppCompatTextView d = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, or this cast throws.
            return new IptvInfoRowBinding((LinearLayout) rootView, b, c, d);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
