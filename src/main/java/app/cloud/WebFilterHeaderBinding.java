/*
 * Wraps the rule row's views and adds two setters, so callers update the title and the switch
 * without touching the widgets. bind finds the children by id under the given root, and the
 * constructor keeps them.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of the web-filter page's rule row in R.layout.activity_web_list: the list's name
 * and the switch that turns its rule on, found by id under a LinearLayout root.
 */
public final class WebFilterHeaderBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppCompatTextView headerTitle;
    public final SwitchCompat switchRule;

    public WebFilterHeaderBinding(LinearLayout rootView, AppCompatTextView headerTitle, SwitchCompat switchRule) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.switchRule = switchRule;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes the title straight to the text view with no formatting.
     */
    public void setHeaderTitle(String title) {
        headerTitle.setText(title);
    }

    /** Sets the switch without a press, so its listener treats it as no user change. */
    public void setHeaderChecked(Boolean checked) {
        // Boolean.TRUE.equals maps both null and false to unchecked, so a missing value never
        // unboxes and throws.
        switchRule.setChecked(Boolean.TRUE.equals(checked));
    }

    public static WebFilterHeaderBinding bind(View rootView) {
        // The cast requires a LinearLayout root.
        return new WebFilterHeaderBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.header_title), rootView.findViewById(R.id.switch_rule));
    }
}
