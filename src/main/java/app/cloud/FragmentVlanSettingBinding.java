/*
 * Declares the abstract binding for the VLAN settings layout. Its switch row, content layout,
 * list, empty text, load-more text and add button are public final fields, set once by the
 * protected constructor. Both inflate methods build the layout detached from any parent, and the
 * one-argument form supplies the default binding component. The cast on the result of
 * inflateInternal relies on the layout producing a subclass of this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_vlan_settings: the VLAN switch and, while it is on, the VLAN list
 * with its add and load-more buttons and the empty state.
 */
public abstract class FragmentVlanSettingBinding extends ViewDataBinding {
    @NonNull
    public final BindableSwitch vlanSwitchLayout;

    @NonNull
    public final LinearLayout vlanContentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView emptyView;

    @NonNull
    public final AppCompatTextView loadMoreButton;

    @NonNull
    public final AppCompatButton addButton;

    /**
     * localFieldCount is passed straight to ViewDataBinding, and the view arguments are stored as
     * given, with no checks.
     */
    protected FragmentVlanSettingBinding(Object component, View root, int localFieldCount, BindableSwitch vlanSwitchLayout, LinearLayout vlanContentLayout, RecyclerView recyclerView, AppCompatTextView emptyView, AppCompatTextView loadMoreButton, AppCompatButton addButton) {
        super(component, root, localFieldCount);
        this.vlanSwitchLayout = vlanSwitchLayout;
        this.vlanContentLayout = vlanContentLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadMoreButton = loadMoreButton;
        this.addButton = addButton;
    }

    @NonNull
    public static FragmentVlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so both forms inflate in the same way.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static FragmentVlanSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (FragmentVlanSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vlan_settings, null, false, component);
    }
}
