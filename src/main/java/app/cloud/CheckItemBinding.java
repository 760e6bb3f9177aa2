/*
 * Wraps one inflated client-in-group row and exposes its title, check and delete views. The
 * constructor stores them and does nothing else. inflate creates the row without a parent, so
 * whoever hosts it adds the root view.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_client_in_group, one client in a group: its name, the check mark shown
 * while choosing and the delete icon shown otherwise.
 */
public abstract class CheckItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * checkView and deleteView share one row, and nothing in this class touches their visibility,
     * so choosing which one shows is left to the code that uses the binding.
     */
    @NonNull
    public final AppCompatImageView checkView;

    @NonNull
    public final AppCompatImageView deleteView;

    protected CheckItemBinding(Object component, View root, int localFieldCount, AppCompatTextView titleView, AppCompatImageView checkView, AppCompatImageView deleteView) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.checkView = checkView;
        this.deleteView = deleteView;
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (CheckItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_client_in_group, null, false, component);
    }
}
