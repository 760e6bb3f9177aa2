package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_main_switch: the switch list and its header (account, sign-in and
 * add buttons).
 */
public abstract class SwitchBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LayoutBindSwitchHelpBinding header;

    protected SwitchBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView, LayoutBindSwitchHelpBinding header) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.header = header;
    }

    @NonNull
    public static SwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static SwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (SwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_switch, null, false, component);
    }
}
