/*
 * Abstract data-binding base whose constructor stores the layout's ContentContainer in a public
 * final field after the ViewDataBinding setup.
 */
package app.cloud;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final ContentContainer contentContainer;

    public ContainerBinding(Object component, View root, int localFieldCount, ContentContainer contentContainer) {
        super(component, root, localFieldCount);
        this.contentContainer = contentContainer;
    }
}
