/*
 * Data-binding class for a layout holding a LinearLayout container and a title text view, with
 * static factories that inflate it.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class InputLayoutBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppCompatTextView title;

    public InputLayoutBinding(Object obj, View view, int i, LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.container = linearLayout;
        this.title = appCompatTextView;
    }

    public static InputLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Uses the component from BindingScope.getDefaultComponent() when the caller supplies
        // none.
        return InputLayoutBinding.inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static InputLayoutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates R.layout.fragment_summary with no parent and without attaching, so the caller
        // must place the root view itself.
        return (InputLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_summary, null, false, obj);
    }
}
