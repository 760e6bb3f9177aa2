package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_base_container, the frame every BaseActivity screen is shown in:
 * a stub for the title bar above the container the screen's own root is added to.
 */
public abstract class BaseLayoutBinding extends ViewDataBinding {
    public final FrameLayout contentContainer;
    public final ViewStubProxy titleBarStub;

    public BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentContainer, ViewStubProxy titleBarStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.titleBarStub = titleBarStub;
    }

    public static BaseLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static BaseLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, so the caller adds getRoot() to a view
        // hierarchy.
        return (BaseLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_container, null, false, component);
    }
}
