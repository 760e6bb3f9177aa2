/*
 * Gives typed access to the name and value texts of one configuration row. A data binding subclass
 * supplies both views, and callers inflate the row without a parent.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_config_key_value, one name and value row of a configuration block.
 */
public abstract class TitleItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvValue;

    /**
     * localFieldCount comes from the subclass and is passed to ViewDataBinding unchanged.
     */
    protected TitleItemBinding(Object component, View root, int localFieldCount, AppCompatTextView tvName, AppCompatTextView tvValue) {
        super(component, root, localFieldCount);
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * With no parent, the layout_ attributes on the XML root are dropped, and whichever parent
     * later adds the root supplies its layout params.
     */
    @NonNull
    public static TitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (TitleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_config_key_value, null, false, component);
    }
}
