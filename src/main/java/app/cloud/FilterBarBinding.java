/*
 * View binding for a profile's summary block, built only through bind. bind looks up five children
 * under a root that must be a LinearLayout and keeps them, with the root, in public final fields.
 * getRoot hands the root back to the caller. A missing child stops bind with a
 * NullPointerException naming that id, rather than returning a binding with null views.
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
 * Holds the views of a parental control profile's summary block (its description, how many of
 * its devices are online, their count, the internet time tag and the edit icon), found by id
 * under a LinearLayout root.
 */
public final class FilterBarBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppCompatTextView descText;

    public final AppCompatImageView editButton;

    public final AppCompatTextView onlineText;

    public final AppCompatTextView deviceCountText;

    public final AppCompatTextView timeLimitTag;

    public FilterBarBinding(LinearLayout rootView, AppCompatTextView descText, AppCompatImageView editButton,
                            AppCompatTextView onlineText, AppCompatTextView deviceCountText,
                            AppCompatTextView timeLimitTag) {
        this.rootView = rootView;
        this.descText = descText;
        this.editButton = editButton;
        this.onlineText = onlineText;
        this.deviceCountText = deviceCountText;
        this.timeLimitTag = timeLimitTag;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each child by id; the exception names the first one that is missing.
     */
    public static FilterBarBinding bind(View rootView) {
        // id always holds the most recent lookup, so after a break it is the missing one that the
        // message names.
        int id;
        // Each failed lookup breaks to the single throw below, and only a full set of views
        // reaches the return. Lookups run as description, edit icon, online text, count, time tag,
        // so when two are missing the earlier one is reported.
        missingId: {
            id = R.id.filter_desc_text;
            // findChildViewById searches the views below rootView, not rootView itself.
            AppCompatTextView descText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = R.id.filter_edit_button;
            AppCompatImageView editButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.filter_online_text;
            AppCompatTextView onlineText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (onlineText == null) {
                break missingId;
            }
            id = R.id.filter_device_count_text;
            AppCompatTextView deviceCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceCountText == null) {
                break missingId;
            }
            id = R.id.filter_time_limit_tag;
            AppCompatTextView timeLimitTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (timeLimitTag == null) {
                break missingId;
            }
            // Casting rootView throws ClassCastException if the root is not a LinearLayout, even
            // after every child was found.
            return new FilterBarBinding((LinearLayout) rootView, descText, editButton, onlineText, deviceCountText,
                    timeLimitTag);
        }
        // getResourceName turns the int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
