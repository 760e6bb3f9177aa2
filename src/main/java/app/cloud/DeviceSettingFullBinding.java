/*
 * Holds just two views, the fragment container and the save button, both stored once by the
 * constructor. inflate creates the binding from the activity_device_setting layout. It uses
 * BindingScope's default component unless a component is given.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_device_setting: the full-screen settings page, with the container
 * its setting fragment is added to and the save button under it.
 */
public abstract class DeviceSettingFullBinding extends ViewDataBinding {
    public final FrameLayout fragmentContainer;
    public final AppCompatButton btnSave;

    public DeviceSettingFullBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fragmentContainer, AppCompatButton btnSave) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.btnSave = btnSave;
    }

    public static DeviceSettingFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static DeviceSettingFullBinding inflate(LayoutInflater inflater, Object component) {
        // Parent is null and attachToParent is false, so the root stays detached and its own size
        // attributes are not applied as params. The caller attaches getRoot().
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_setting, null, false, component);
    }
}
