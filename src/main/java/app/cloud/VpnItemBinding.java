/*
 * View binding for a list item that pairs a ConstraintLayout root with an icon, a title, two
 * LinearLayout sections and two RecyclerViews. bind looks up each child by resource id under the
 * given root and builds the binding only when every lookup succeeds.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonia.cloudapp.R;

public final class VpnItemBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView iconView;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final AppCompatTextView titleView;

    public VpnItemBinding(ConstraintLayout rootLayout,
            AppCompatImageView iconView, LinearLayout topLayout,
            LinearLayout bottomLayout, RecyclerView firstList,
            RecyclerView secondList, AppCompatTextView titleView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static VpnItemBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id that was
        // not found, and the error below reports it. On success the method returns from inside the
        // block, so the code after it runs only on failure.
        missingId: {
            id = R.id.t0;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.q8;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.r8;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.k9;
            RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = R.id.l9;
            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = R.id.yc;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type fails with
            // ClassCastException rather than with the missing-view error.
            return new VpnItemBinding((ConstraintLayout) rootView, iconView, topLayout,
                    bottomLayout, firstList, secondList, titleView);
        }
        // getResourceName turns the id into its full resource name for the message. Because
        // lookups stop at the first miss, only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
