/*
 * Wraps the add bar's views once they are inflated: bind looks up the button under a given root,
 * and the constructor keeps both.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of the web-filter page's bottom bar outside edit mode in R.layout.activity_web_list:
 * the button that adds an entry.
 */
public final class WebFilterAddBarBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppCompatTextView btnAdd;

    public WebFilterAddBarBinding(LinearLayout rootView, AppCompatTextView btnAdd) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebFilterAddBarBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws; if no child has R.id.btn_add, btnAdd
        // is null.
        return new WebFilterAddBarBinding((LinearLayout) rootView, rootView.findViewById(R.id.btn_add));
    }
}
