/*
 * Looks up seven child views of a settings panel whose root is a LinearLayout, and holds them as
 * final fields. bind checks each id in turn and builds the binding only when all seven are found.
 * Otherwise it throws an exception that names the first missing id. getRoot returns the same root
 * that bind received.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvonia.cloudapp.R;

public final class SettingsPanelBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final LinearLayout actionRow;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView titleText;

    public final AppCompatImageView iconFour;

    /**
     * Stores the views as given, with no checks; the null checks are done in bind before it calls
     * this constructor.
     */
    public SettingsPanelBinding(LinearLayout rootView, AppCompatImageView iconOne,
                                AppCompatImageView iconTwo, AppCompatImageView iconThree,
                                LinearLayout actionRow, ConstraintLayout contentLayout,
                                AppCompatTextView titleText, AppCompatImageView iconFour) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.actionRow = actionRow;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconFour = iconFour;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup, so when a lookup returns null the exception below names
     * exactly that id. For example, if iconOne and iconTwo are found but iconThree is not, the
     * message names R.id.P3.
     */
    public static SettingsPanelBinding bind(View rootView) {
        int id;
        id = R.id.T;
        AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconOne != null) {
            id = R.id.o0;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo != null) {
                id = R.id.P3;
                AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconThree != null) {
                    id = R.id.T5;
                    LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (actionRow != null) {
                        id = R.id.G7;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.hb;
                            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = R.id.ac;
                                AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (iconFour != null) {
                                    // The root is cast to LinearLayout, so a root of any other
                                    // type throws ClassCastException here even when all the
                                    // children exist.
                                    return new SettingsPanelBinding((LinearLayout) rootView, iconOne, iconTwo,
                                            iconThree, actionRow, contentLayout, titleText, iconFour);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
