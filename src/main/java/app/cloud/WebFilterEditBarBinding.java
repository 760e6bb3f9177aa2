/*
 * Wraps the edit-mode bar's views: bind finds both buttons by id under the given root, and the
 * constructor keeps them for the caller to wire.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of the web-filter page's bottom bar in edit mode in R.layout.activity_web_list: the
 * buttons that leave edit mode and remove the ticked entries.
 */
public final class WebFilterEditBarBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppCompatTextView btnCancel;
    public final AppCompatTextView btnRemove;

    public WebFilterEditBarBinding(LinearLayout rootView, AppCompatTextView btnCancel, AppCompatTextView btnRemove) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRemove = btnRemove;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebFilterEditBarBinding bind(View rootView) {
        // A root that is not a LinearLayout makes the cast throw. A button whose id is absent
        // under the root is kept as null rather than failing here.
        return new WebFilterEditBarBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.btn_cancel), rootView.findViewById(R.id.btn_remove));
    }
}
