/*
 * Wraps a block's root view so it can be passed where a ViewBinding is expected.
 */
package app.cloud;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the block of the WAN page found by id C9 (slot 4, WanSetupBinding.bandSelect).
 * The WAN page reads no view inside it, so it holds the root alone.
 */
public final class IncludedLayoutBinding implements ViewBinding {

    public final View rootView;

    public IncludedLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludedLayoutBinding bind(View rootView) {
        // Looks nothing up inside the view, so any view, even null, is accepted.
        return new IncludedLayoutBinding(rootView);
    }
}
