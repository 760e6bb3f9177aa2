/*
 * Wraps one block's root view as a ViewBinding without holding any of its children.
 */
package app.cloud;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the block of the WAN page found by id F7 (slot 5, WanSetupBinding.firstInclude).
 * The WAN page reads no view inside it, so it holds the root alone.
 */
public final class IncludedViewBinding implements ViewBinding {

    public final View rootView;

    public IncludedViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludedViewBinding bind(View rootView) {
        // No lookup or check is made; getRoot() returns exactly the view passed in.
        return new IncludedViewBinding(rootView);
    }
}
