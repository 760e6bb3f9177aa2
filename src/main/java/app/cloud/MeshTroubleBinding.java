/*
 * One binding type serves two layouts: inflate builds the trouble dialog and inflateGuide builds
 * the guide page. Both are detached from any parent and have no variables bound. Which of the five
 * view fields a caller can rely on therefore depends on which factory made the binding.
 */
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
 * Binding of the mesh trouble dialog (dialog_mesh_trouble: its two help rows and close icon) and
 * of the trouble guide page (activity_mesh_guide: its agree box and next button); each layout
 * leaves the other's views null.
 */
public abstract class MeshTroubleBinding extends ViewDataBinding {
    public final AppCompatImageView closeButton;

    public final AppCompatTextView powerItem;

    public final AppCompatTextView resetItem;

    public final AppCompatCheckBox agreeCheckBox;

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
        // Builds the dialog layout, not the guide page; use inflateGuide for the page.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static MeshTroubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (MeshTroubleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mesh_trouble, null, false, component);
    }

    /** The guide page's layout. */
    @NonNull
    public static MeshTroubleBinding inflateGuide(@NonNull LayoutInflater inflater) {
        // Unlike inflate, this has no overload that takes a component: the guide page is always
        // built with BindingScope's default component.
        return (MeshTroubleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mesh_guide, null, false, BindingScope.getDefaultComponent());
    }
}
