/*
 * Holds the three views of one option row, so an adapter can set the name and detail text and show
 * or hide the check mark without looking them up.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.item_selection_with_detail: an option of a selection sheet with a line of
 * detail under its name, and the check mark of the chosen one.
 */
public abstract class SelectionItemWithDetailBinding extends ViewDataBinding {
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvDetail;
    public final AppCompatImageView ivCheck;

    public SelectionItemWithDetailBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvName, AppCompatTextView tvDetail, AppCompatImageView ivCheck) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvDetail = tvDetail;
        this.ivCheck = ivCheck;
    }

    /**
     * There is only one inflate here, and it always uses the default component. The row is not
     * attached to a parent, so the caller adds it to one.
     */
    public static SelectionItemWithDetailBinding inflate(LayoutInflater inflater) {
        return (SelectionItemWithDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_selection_with_detail, null, false, BindingScope.getDefaultComponent());
    }
}
