/*
 * Holds the circle image and number text of one step-bar step and inflates that layout.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.view_step_item: one step of the step bar, its circle image with the step
 * number over it.
 */
public abstract class IconTitleBinding extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;

    public IconTitleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public static IconTitleBinding inflate(LayoutInflater inflater) {
        // No parent and not attached, with the default component, so each call makes a fresh step
        // that the caller must add itself.
        return (IconTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_step_item, null, false, BindingScope.getDefaultComponent());
    }
}
