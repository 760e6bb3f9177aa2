/*
 * Inflates the translucent activity's layout and keeps its FrameLayout root as the whole binding,
 * since there are no child views to reach.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

/**
 * View binding of R.layout.activity_translucent: an empty full-screen root behind the dialog that
 * TranslucentActivity shows.
 */
public final class TranslucentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private TranslucentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TranslucentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root are dropped, and whatever adds
        // the root supplies its layout params.
        View root = inflater.inflate(R.layout.activity_translucent, null, false);
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new TranslucentBinding((FrameLayout) root);
    }
}
