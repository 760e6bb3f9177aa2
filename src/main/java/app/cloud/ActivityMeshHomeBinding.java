/*
 * Declares the mesh home binding's four views as final fields, set once by the constructor that
 * subclasses call after mapping the layout: the action button, the content layout, the
 * placeholder's included SettingBinding and the radio group. The inflate methods return whatever
 * binding inflateInternal builds for dialog_mesh_manager, cast to this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_mesh_manager, the mesh home page: the list/topology switch over the
 * fragment container, the action button, and the placeholder shown until the nodes load.
 */
public abstract class ActivityMeshHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnAction;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final SettingBinding layoutPlaceholder;

    @NonNull
    public final RadioGroup radioGroup;

    protected ActivityMeshHomeBinding(Object component, View root, int localFieldCount, AppCompatButton btnAction, LinearLayout layoutContent, SettingBinding layoutPlaceholder, RadioGroup radioGroup) {
        super(component, root, localFieldCount);
        this.btnAction = btnAction;
        this.layoutContent = layoutContent;
        this.layoutPlaceholder = layoutPlaceholder;
        this.radioGroup = radioGroup;
    }

    @NonNull
    public static ActivityMeshHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes whatever BindingScope.getDefaultComponent returns as the binding component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The cast holds only if the binding built for dialog_mesh_manager extends this class;
     * otherwise a ClassCastException is thrown here.
     */
    @NonNull
    public static ActivityMeshHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ActivityMeshHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mesh_manager, null, false, component);
    }
}
