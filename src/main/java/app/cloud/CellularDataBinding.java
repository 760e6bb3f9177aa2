/*
 * Generated-style data binding for the fragment_cellular_data layout, exposing its title and
 * subtitle texts, content frame, divider, root constraint layout, scroll container and a nested
 * StatusBinding. Callers create it through inflate, which inflates the layout detached from any
 * parent; the viewModel and config fields are binding variables that this class declares but never
 * assigns.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.CellularDataConfig;
import com.alvonia.cloudapp.R;

public abstract class CellularDataBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ScrollView scrollContainer;
    public final StatusBinding selectionLayout;

    public CellularViewModel viewModel;
    public CellularDataConfig config;

    public CellularDataBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, FrameLayout frameLayout, View view2, ConstraintLayout constraintLayout, ScrollView scrollView, StatusBinding statusBinding) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.contentFrame = frameLayout;
        this.divider = view2;
        this.rootLayout = constraintLayout;
        this.scrollContainer = scrollView;
        this.selectionLayout = statusBinding;
    }

    public static CellularDataBinding inflate(LayoutInflater inflater) {
        // Uses the binding component that BindingScope supplies by default.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static CellularDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and attachToParent false, so the caller must add the returned root
        // view to a container; the cast relies on this layout producing a CellularDataBinding.
        return (CellularDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cellular_data, null, false, bindingComponent);
    }
}
