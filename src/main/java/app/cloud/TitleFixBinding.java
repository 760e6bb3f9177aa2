/*
 * Abstract data binding for the title_fix layout that exposes its title text view and its
 * AutoFixLayout as public final fields. inflate delegates to inflateWithComponent with
 * DataBindingUtil's default component, and that method inflates the layout and casts the result to
 * this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;
import androidx.databinding.DataBindingUtil;

public abstract class TitleFixBinding extends ViewDataBinding {

    public final AutoFixLayout autoFixLayout;
    public final AppCompatTextView titleText;

    /**
     * Takes titleText before autoFixLayout, the reverse of the field order, so callers must match
     * this parameter order.
     */
    public TitleFixBinding(
            Object component,
            View view,
            int localFieldCount,
            AppCompatTextView titleText,
            AutoFixLayout autoFixLayout
    ) {
        super(component, view, localFieldCount);
        this.titleText = titleText;
        this.autoFixLayout = autoFixLayout;
    }

    public static TitleFixBinding inflate(LayoutInflater inflater) {
        return TitleFixBinding.inflateWithComponent(
                inflater, DataBindingUtil.getDefaultComponent()
        );
    }

    /**
     * Inflates with a null parent and attachToParent false, so the caller has to add the returned
     * root to a view hierarchy itself.
     */
    public static TitleFixBinding inflateWithComponent(
            LayoutInflater inflater,
            Object component
    ) {
        return (TitleFixBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.title_fix,
                null,
                false,
                component
        );
    }
}
