/*
 * Exposes the mode list of the work-mode page and inflates the page, detached from any parent,
 * with the default or a given binding component. Nothing here sets an adapter or layout manager on
 * the list.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_op_mode: the list of work modes to choose from.
 */
public abstract class ModeListBinding extends ViewDataBinding {
    /**
     * The list exists in the layout, so it can be set up right after inflating.
     */
    @NonNull
    public final RecyclerView modeList;

    protected ModeListBinding(Object component, View root, int localFieldCount, RecyclerView modeList) {
        super(component, root, localFieldCount);
        this.modeList = modeList;
    }

    @NonNull
    public static ModeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with BindingScope's default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ModeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (ModeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_op_mode, null, false, component);
    }
}
