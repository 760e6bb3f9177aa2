/*
 * Binds R.layout.text_frame_layout and exposes a text view, a FrameLayout and a LinearLayout as
 * fields. The one-argument inflate takes BindingScope's default component and passes it to the
 * two-argument form, which inflates the layout and casts the result.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class TextFrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout frame;
    public final AppCompatTextView textView;

    public TextFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textView, FrameLayout container, LinearLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.container = container;
        this.frame = frame;
    }

    public static TextFrameLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static TextFrameLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and attach set to false, the caller must add the returned root to a view
        // hierarchy itself.
        return (TextFrameLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_frame_layout, null, false, component);
    }
}
