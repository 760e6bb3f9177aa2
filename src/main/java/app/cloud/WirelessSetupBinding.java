/*
 * Gives the quick setup's network-name step typed handles on its views: three name fields, one per
 * band, each with its fill button, plus the tip. inflate builds R.layout.fragment_wireless through
 * ViewDataBinding and casts it to this type, and the constructor fixes every field.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wireless: one network name per band, each with a button that fills
 * in a suggested name, and the tip.
 */
public abstract class WirelessSetupBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AppCompatEditText inputSsid2;

    @NonNull
    public final AppCompatButton btnFill2g;

    /**
     * Only the 5G and 6G blocks come with a container field, layout5g and layout6g; the 2.4G field
     * and button have none here.
     */
    @NonNull
    public final LinearLayout layout5g;

    @NonNull
    public final AppCompatEditText inputSsid5;

    @NonNull
    public final AppCompatButton btnFill5g;

    @NonNull
    public final LinearLayout layout6g;

    @NonNull
    public final AppCompatEditText inputSsid6;

    @NonNull
    public final AppCompatButton btnFill6g;

    /**
     * The views arrive in band order, 2.4G then 5G then 6G, and are stored as given; root and
     * localFieldCount go on to ViewDataBinding.
     */
    protected WirelessSetupBinding(Object component, View root, int localFieldCount, AppCompatTextView tvTip, AppCompatEditText inputSsid2, AppCompatButton btnFill2g, LinearLayout layout5g, AppCompatEditText inputSsid5, AppCompatButton btnFill5g, LinearLayout layout6g, AppCompatEditText inputSsid6, AppCompatButton btnFill6g) {
        super(component, root, localFieldCount);
        this.tvTip = tvTip;
        this.inputSsid2 = inputSsid2;
        this.btnFill2g = btnFill2g;
        this.layout5g = layout5g;
        this.inputSsid5 = inputSsid5;
        this.btnFill5g = btnFill5g;
        this.layout6g = layout6g;
        this.inputSsid6 = inputSsid6;
        this.btnFill6g = btnFill6g;
    }

    @NonNull
    public static WirelessSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses BindingScope's default component, then inflates through the overload below.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WirelessSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WirelessSetupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wireless, null, false, component);
    }
}
