/*
 * Gives the join-with-password page typed handles on its views. inflate builds
 * R.layout.fragment_wifi_password through ViewDataBinding and casts it to this type, and the page
 * then reads the final fields. The password row comes as an ItemInputPasswordBinding, so its own
 * views are reached through passwordInput.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wifi_password: the network to join, its tip, the password row and
 * the join and cancel buttons.
 */
public abstract class WifiPasswordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView ssidText;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final ItemInputPasswordBinding passwordInput;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnConfirm;

    /**
     * The constructor stores the five views as given and passes root and localFieldCount on to
     * ViewDataBinding; nothing is looked up by id here.
     */
    protected WifiPasswordBinding(Object component, View root, int localFieldCount, AppCompatTextView ssidText, AppCompatTextView tipText, ItemInputPasswordBinding passwordInput, AppCompatButton btnCancel, AppCompatButton btnConfirm) {
        super(component, root, localFieldCount);
        this.ssidText = ssidText;
        this.tipText = tipText;
        this.passwordInput = passwordInput;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static WifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Defaults the component to BindingScope's; both overloads inflate the same layout.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static WifiPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (WifiPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wifi_password, null, false, component);
    }
}
