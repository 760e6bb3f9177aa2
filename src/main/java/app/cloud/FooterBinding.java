/*
 * View binding for the footer row that has no child views to look up. inflate and bind only wrap
 * the root, which must be a FrameLayout, and getRoot returns it.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of R.layout.footer, the device list's last row: a loading indicator and the text
 * shown when there is nothing more to load, under a FrameLayout root.
 */
public final class FooterBinding implements ViewBinding {

    public final FrameLayout rootView;

    public FooterBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent and not attached; the adapter sets the row's layout params.
     */
    public static FooterBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.footer, null, false));
    }

    public static FooterBinding bind(View rootView) {
        // The only check is this cast, which throws ClassCastException when the root is not a
        // FrameLayout.
        return new FooterBinding((FrameLayout) rootView);
    }
}
