/*
 * Abstract base that only holds the icon and text views of the title extra. A subclass built for
 * the layout finds them and passes them to the constructor, which hands localFieldCount on to
 * ViewDataBinding.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_title_extra: a text with an icon after it, shown beside a title.
 */
public abstract class LayoutTitleExtraBinding extends ViewDataBinding {
    public final AppCompatImageView extraIcon;
    public final AppCompatTextView extraText;

    public LayoutTitleExtraBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView extraIcon, AppCompatTextView extraText) {
        super(bindingComponent, root, localFieldCount);
        this.extraIcon = extraIcon;
        this.extraText = extraText;
    }
}
