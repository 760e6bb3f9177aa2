/*
 * Abstract data binding for one group row. inflate builds R.layout.item_group with the default
 * component, and the concrete subclass passes the four views to the constructor, which keeps them
 * as public final fields for the row to fill.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_group: a parental control group, with its icon, name, a line under it
 * and the action button.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionButton;

    public BaseDataBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    /**
     * Inflated with no parent and not attached. The caller adds the root itself, and the root's
     * XML layout attributes take effect only once it has a parent.
     */
    public static BaseDataBinding inflate(LayoutInflater inflater) {
        return (BaseDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_group, null, false, BindingScope.getDefaultComponent());
    }
}
