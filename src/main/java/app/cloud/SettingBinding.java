/*
 * Holds the icon and text of an empty page. One layout can then serve both a setting without its
 * own page and a list with nothing to show, with the icon and text set for each case.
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
 * Binding for R.layout.fragment_empty, the page shown for a setting with no page of its own and
 * the empty state of the lists: an icon and a line of text.
 */
public abstract class SettingBinding extends ViewDataBinding {
    public final AppCompatImageView emptyIcon;
    public final AppCompatTextView emptyText;

    /**
     * Protected, so only a concrete subclass creates it, from the views it found in
     * fragment_empty. Both views are stored unchanged.
     */
    protected SettingBinding(Object component, View root, int localFieldCount, AppCompatImageView emptyIcon, AppCompatTextView emptyText) {
        super(component, root, localFieldCount);
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;

    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (SettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_empty, null, false, component);
    }
}
