/*
 * Abstract binding with no fields or variables; the generated subclass only passes the component,
 * root and local field count up.
 */
package app.cloud;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.view_progress: a spinner over the screen while it loads; screens show or
 * hide its root.
 */
public abstract class ProgressBinding extends ViewDataBinding {

    public ProgressBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
