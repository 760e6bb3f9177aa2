/*
 * Holds the device picture, model text, details container and two buttons of a layout that two
 * pages share. Both pages inflate it through the same static methods. The class adds no state
 * beyond the five final references.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_reset_info, shared by the reset page (device details, reset and
 * back buttons) and the quick-setup device step (model name and picture).
 */
public abstract class DeviceInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView deviceImage;

    @NonNull
    public final AppCompatTextView modelText;

    /**
     * Non-null per its annotation, like every view here, so callers reach it without checks.
     */
    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final AppCompatButton resetButton;

    @NonNull
    public final AppCompatButton backButton;

    /**
     * Protected, so only a subclass or code in this package can construct it. All five references
     * are stored unchanged.
     */
    protected DeviceInfoBinding(Object component, View root, int localFieldCount, AppCompatImageView deviceImage, AppCompatTextView modelText, LinearLayout infoContainer, AppCompatButton resetButton, AppCompatButton backButton) {
        super(component, root, localFieldCount);
        this.deviceImage = deviceImage;
        this.modelText = modelText;
        this.infoContainer = infoContainer;
        this.resetButton = resetButton;
        this.backButton = backButton;
    }

    /**
     * One-argument form: it takes the component from BindingScope and delegates to the overload
     * below.
     */
    @NonNull
    public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * Casts the runtime's result for R.layout.fragment_reset_info. This holds only while that
     * layout maps to this binding class.
     */
    @NonNull
    public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (DeviceInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reset_info, null, false, component);
    }
}
