/*
 * Inflates base_dialog_activity through data binding and exposes its root view, nested toolbar
 * binding and two frames as final fields that the constructor sets once.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for the base_dialog_activity layout. The toolbar is exposed as its own binding, and
 * content and overlay are two separate frames.
 */
public abstract class HomeFrameBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final FrameLayout overlayFrame;
    public final View root;
    public final ToolbarBinding toolbar;

    public HomeFrameBinding(Object obj, View view, int i, View root, ToolbarBinding toolbar, FrameLayout contentFrame,
            FrameLayout overlayFrame) {
        super(obj, view, i);
        this.root = root;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.overlayFrame = overlayFrame;
    }

    public static HomeFrameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static HomeFrameBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates with no parent and attach set to false, so the caller must add the binding's
        // root to a view hierarchy itself; the one-argument overload supplies BindingScope's
        // default component.
        return (HomeFrameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.base_dialog_activity, null, false, component);
    }
}
