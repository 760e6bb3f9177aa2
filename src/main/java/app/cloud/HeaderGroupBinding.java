/*
 * Holds the three text views of one table header group and inflates that layout on demand.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_table_header: a header group of the port table, its group title over one
 * or two column headers.
 */
public abstract class HeaderGroupBinding extends ViewDataBinding {
    public final AppCompatTextView groupTitle;
    public final AppCompatTextView firstColumn;
    public final AppCompatTextView secondColumn;

    /**
     * Views arrive in slot order from the concrete binding; this base only stores them.
     */
    public HeaderGroupBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView groupTitle, AppCompatTextView firstColumn, AppCompatTextView secondColumn) {
        super(bindingComponent, root, localFieldCount);
        this.groupTitle = groupTitle;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
    }

    public static HeaderGroupBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, using the app-wide default component, so the
        // caller must add getRoot() wherever the group belongs.
        return (HeaderGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_table_header, null, false, BindingScope.getDefaultComponent());
    }
}
