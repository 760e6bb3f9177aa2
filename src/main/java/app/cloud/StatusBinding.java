package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.SelectionView;
import com.alvonia.cloudapp.R;

import java.util.List;

/**
 * Binding for R.layout.item_input_selection: a title and a selection view showing the chosen option.
 */
public abstract class StatusBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final SelectionView selectedName;

    public String title;
    public List options;
    public String value;

    public StatusBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleView, SelectionView selectedName) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.selectedName = selectedName;
    }

    public abstract void setTitle(String title);

    public abstract void setOptions(List options);

    public abstract void setValue(String value);

    /** A row of its own, not attached: the IPTV page adds one per port to its list. */
    public static StatusBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_input_selection, null, false, BindingScope.getDefaultComponent());
    }
}
