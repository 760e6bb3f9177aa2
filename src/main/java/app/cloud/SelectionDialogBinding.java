/*
 * Gives the selection dialog typed, non-null references to its title, close icon and list.
 * SelectDialog inflates it, sets the title text, wires the close icon to dismiss and puts its
 * option adapter on selectionList.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_selection: title, close icon and the list of choices.
 */
public abstract class SelectionDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatImageView iconClose;

    @NonNull
    public final RecyclerView selectionList;

    /**
     * Protected, so only a concrete subclass builds it, passing the views it found in the
     * dialog_selection layout.
     */
    protected SelectionDialogBinding(Object component, View root, int localFieldCount, AppCompatTextView textTitle, AppCompatImageView iconClose, RecyclerView selectionList) {
        super(component, root, localFieldCount);
        this.textTitle = textTitle;
        this.iconClose = iconClose;
        this.selectionList = selectionList;
    }

    @NonNull
    public static SelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so both overloads inflate the same layout.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static SelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (SelectionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_selection, null, false, component);
    }
}
