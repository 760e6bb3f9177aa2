/*
 * Holds the four views of a configuration block as final fields and makes the binding by inflating
 * its layout through the data binding runtime. Both inflate overloads end in one inflateInternal
 * call, and the one-argument form takes the default component from BindingScope.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_config_detail, a configuration block: its title, the expand arrow, an
 * optional switch and the rows added under it.
 */
public abstract class ConfigViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final SwitchCompat switchButton;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final LinearLayout llItems;

    /**
     * Called by the concrete binding once it has found the views. The fields are final and set
     * only here, so they never change for the life of the binding.
     */
    protected ConfigViewBinding(Object component, View root, int localFieldCount, AppCompatTextView tvTitle, SwitchCompat switchButton, AppCompatImageView ivArrow, LinearLayout llItems) {
        super(component, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.switchButton = switchButton;
        this.ivArrow = ivArrow;
        this.llItems = llItems;
    }

    @NonNull
    public static ConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Callers with no custom binding component use this form; the root still comes back with
        // no parent.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ConfigViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ConfigViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_config_detail, null, false, component);
    }
}
