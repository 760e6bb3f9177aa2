/*
 * Declares the tree demo's three views as final fields and inflates R.layout.demo_activity.
 * DemoActivityBinding in this package extends it and supplies the views it maps by id.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.gyso.treeview.GysoTreeView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.demo_activity: the tree demo's tree view, zoom label and focus button.
 */
public abstract class DemoTreeBinding extends ViewDataBinding {
    @NonNull
    public final GysoTreeView treeView;

    @NonNull
    public final AppCompatTextView scaleText;

    @NonNull
    public final AppCompatButton focusButton;

    /**
     * The order is tree view, zoom label, focus button, matching the casts in DemoActivityBinding.
     */
    protected DemoTreeBinding(Object component, View root, int localFieldCount, GysoTreeView treeView, AppCompatTextView scaleText, AppCompatButton focusButton) {
        super(component, root, localFieldCount);
        this.treeView = treeView;
        this.scaleText = scaleText;
        this.focusButton = focusButton;
    }

    @NonNull
    public static DemoTreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Callers without a custom binding component use this form; the root comes back with no
        // parent.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static DemoTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (DemoTreeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.demo_activity, null, false, component);
    }
}
