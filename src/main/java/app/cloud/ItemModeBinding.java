/*
 * Plain view binding for a row with a label and two speed texts, with no data-binding variables.
 * inflate builds the view tree and bind then looks up each child by id and wraps it.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of R.layout.item_mode, a row of the router detail page's traffic list: a port's
 * label and its upload and download speeds.
 */
public final class ItemModeBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppCompatTextView labelText;

    public final AppCompatTextView txSpeedText;

    public final AppCompatTextView rxSpeedText;

    public ItemModeBinding(LinearLayout rootView, AppCompatTextView labelText, AppCompatTextView txSpeedText,
            AppCompatTextView rxSpeedText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.txSpeedText = txSpeedText;
        this.rxSpeedText = rxSpeedText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent and not attached; the adapter sets the row's layout params.
     */
    public static ItemModeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere.
        return bind(inflater.inflate(R.layout.item_mode, null, false));
    }

    public static ItemModeBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws. The three children are found by id
        // under that root and passed in label, tx, rx order.
        return new ItemModeBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.mode_label),
                rootView.findViewById(R.id.mode_tx_speed),
                rootView.findViewById(R.id.mode_rx_speed));
    }
}
