/*
 * Abstract base for the extra-networks list binding. It holds the five views, passed in by the
 * subclass built for fragment_multi_ssid, and offers inflate methods that build the layout through
 * ViewDataBinding. The one-argument inflate takes BindingScope's default component, and the caller
 * must attach the returned root to its hierarchy.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_multi_ssid, the list of extra networks: its title, the list, and
 * the bottom bar with the add and advanced buttons.
 */
public abstract class ListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnAdd;

    @NonNull
    public final AppCompatTextView btnAdvanced;

    @NonNull
    public final FrameLayout layoutBottom;

    @NonNull
    public final RecyclerView rvWifiList;

    @NonNull
    public final AppCompatTextView tvTitle;

    protected ListItemLayoutBinding(Object component, View root, int localFieldCount, AppCompatTextView btnAdd,
            AppCompatTextView btnAdvanced, FrameLayout layoutBottom, RecyclerView rvWifiList,
            AppCompatTextView tvTitle) {
        super(component, root, localFieldCount);
        this.btnAdd = btnAdd;
        this.btnAdvanced = btnAdvanced;
        this.layoutBottom = layoutBottom;
        // rvWifiList is only stored here; the screen sets its adapter and layout.
        this.rvWifiList = rvWifiList;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ListItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_multi_ssid, null, false, component);
    }
}
