package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wifi_qrcode, a network's QR code page: the band label, the QR image,
 * the name and password with their headings, and the show-password icon.
 */
public abstract class DeviceStatusBinding extends ViewDataBinding {
    public final AppCompatTextView detailHeading;
    public final AppCompatTextView detailView;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView valueView;
    public final AppCompatTextView labelView;
    public final AppCompatTextView valueHeading;
    public final AppCompatImageView iconView;

    /**
     * Argument order differs from field order: labelView is first and detailView last, with icons
     * in the second and fifth positions.
     */
    public DeviceStatusBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5) {
        super(obj, view, i);
        this.labelView = appCompatTextView;
        this.statusIcon = appCompatImageView;
        this.valueView = appCompatTextView2;
        this.valueHeading = appCompatTextView3;
        this.iconView = appCompatImageView2;
        this.detailHeading = appCompatTextView4;
        this.detailView = appCompatTextView5;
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
        return (DeviceStatusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_wifi_qrcode, null, false, obj);
    }
}
