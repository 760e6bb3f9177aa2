package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_mesh_trouble, shared by the trouble dialog (its two help rows and
 * close icon) and the trouble page (its agree box and next button).
 */
public abstract class MeshTroubleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatTextView powerItem;

    @NonNull
    public final AppCompatTextView resetItem;

    @NonNull
    public final AppCompatCheckBox agreeCheckBox;

    @NonNull
    public final AppCompatButton nextButton;

    protected MeshTroubleBinding(Object component, View root, int localFieldCount, AppCompatImageView closeButton, AppCompatTextView powerItem, AppCompatTextView resetItem, AppCompatCheckBox agreeCheckBox, AppCompatButton nextButton) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.powerItem = powerItem;
        this.resetItem = resetItem;
        this.agreeCheckBox = agreeCheckBox;
        this.nextButton = nextButton;
    }

    @NonNull
    public static MeshTroubleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static MeshTroubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (MeshTroubleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mesh_trouble, null, false, component);
    }
}
