package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_info_checked: a row with a title and either a check mark (while the
 * list is selectable) or a delete icon.
 */
public abstract class CheckItemBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatImageView checkView;
    public final AppCompatImageView deleteView;

    public CheckItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleView, AppCompatImageView checkView, AppCompatImageView deleteView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.checkView = checkView;
        this.deleteView = deleteView;
    }

    public static CheckItemBinding inflate(LayoutInflater inflater) {
        return (CheckItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_info_checked, null, false, BindingScope.getDefaultComponent());
    }
}
