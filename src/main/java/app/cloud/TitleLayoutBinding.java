/*
 * Binds R.layout.title_layout and exposes title and subtitle text views. The component-less
 * inflate takes its default from DataBindingUtil, while the other bindings here use BindingScope,
 * and inflates with no parent and no attaching.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;
import androidx.databinding.DataBindingUtil;

public abstract class TitleLayoutBinding extends ViewDataBinding {
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * The views arrive title first, then subtitle, which is the reverse of the field declarations.
     */
    public TitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static TitleLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TitleLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return (TitleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title_layout, null, false, component);
    }
}
