/*
 * Adds nothing to ViewDataBinding. The constructor hands the component, root view and local field
 * count straight to it, for the subclass built for the layout.
 */
package app.cloud;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the content block that ListItemBinding includes between its left and right
 * containers.
 */
public abstract class ListItemContentBinding extends ViewDataBinding {
    protected ListItemContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
