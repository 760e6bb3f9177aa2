/*
 * Abstract data binding for the icon_text layout that exposes its icon image and subtitle text
 * views as public final fields. inflate delegates to inflateWithComponent with the default
 * component from BindingScope, and that method inflates the layout and casts the result to this
 * type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class IconTextBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;

    public IconTextBinding(
            Object component,
            View view,
            int localFieldCount,
            AppCompatImageView iconImage,
            AppCompatTextView subtitleText
    ) {
        super(component, view, localFieldCount);
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    /**
     * Takes its default component from BindingScope, while TitleFixBinding's inflate takes its
     * default from DataBindingUtil.
     */
    public static IconTextBinding inflate(LayoutInflater inflater) {
        return IconTextBinding.inflateWithComponent(
                inflater, BindingScope.getDefaultComponent()
        );
    }

    /**
     * Inflates with a null parent and attachToParent false, so the returned root belongs to no
     * view hierarchy until the caller adds it.
     */
    public static IconTextBinding inflateWithComponent(
            LayoutInflater inflater,
            Object component
    ) {
        return (IconTextBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.icon_text,
                null,
                false,
                component
        );
    }
}
