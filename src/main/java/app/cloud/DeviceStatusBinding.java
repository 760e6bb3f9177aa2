package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R$layout;

/**
 * Binds a status layout with a title, a subtitle, value and detail headings, detail text and two
 * icons.
 */
public abstract class DeviceStatusBinding extends ViewDataBinding {
    public final AppCompatTextView detailHeading;
    public final AppCompatTextView detailText;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueHeading;
    public final AppCompatImageView valueIcon;

    /**
     * Argument order differs from field order: titleText is first and detailText last, with icons
     * in the second and fifth positions.
     */
    public DeviceStatusBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
        this.statusIcon = appCompatImageView;
        this.subtitleText = appCompatTextView2;
        this.valueHeading = appCompatTextView3;
        this.valueIcon = appCompatImageView2;
        this.detailHeading = appCompatTextView4;
        this.detailText = appCompatTextView5;
    }

    /**
     * Uses the default binding component.
     */
    public static DeviceStatusBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    /**
     * Inflated with no parent and not attached, so the caller must add the root view to a
     * hierarchy.
     */
    public static DeviceStatusBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (DeviceStatusBinding) ViewDataBinding.inflateInternal(layoutInflater, R$layout.B2, null, false, obj);
    }
}
