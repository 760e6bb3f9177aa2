/*
 * Gives the extend page typed handles on the status text and the two band blocks. inflate builds
 * R.layout.fragment_wireless_extend through ViewDataBinding and casts it to this type. The page
 * then reads the final fields, which the constructor sets once.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wireless_extend: the join status and one block per band for
 * choosing the network to extend.
 */
public abstract class WifiJoinBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final ViewDataBindingBase2 wlan2g;

    @NonNull
    public final ViewDataBindingBase2 wlan5g;

    /**
     * wlan2g and wlan5g are both ViewDataBindingBase2, so each band block's own views are reached
     * through the same type, and only the field tells the bands apart.
     */
    protected WifiJoinBinding(Object component, View root, int localFieldCount, AppCompatTextView statusText, ViewDataBindingBase2 wlan2g, ViewDataBindingBase2 wlan5g) {
        super(component, root, localFieldCount);
        this.statusText = statusText;
        this.wlan2g = wlan2g;
        this.wlan5g = wlan5g;
    }

    @NonNull
    public static WifiJoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WifiJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WifiJoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wireless_extend, null, false, component);
    }
}
