/*
 * Holds the thumb view of a scroll indicator and inflates the indicator layout.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.view_scroll_indicator: the track of a horizontal scroll indicator and the
 * thumb that the port grid moves along it.
 */
public abstract class IndicatorBinding extends ViewDataBinding {
    public final View indicator;

    public IndicatorBinding(Object bindingComponent, View root, int localFieldCount, View indicator) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
    }

    public static IndicatorBinding inflate(LayoutInflater inflater) {
        // No parent and not attached, with the default component, so the caller adds getRoot()
        // where the indicator belongs.
        return (IndicatorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_scroll_indicator, null, false, BindingScope.getDefaultComponent());
    }
}
