/*
 * Holds the typed view references of the cellular data-usage settings layout and the two variables
 * its expressions read: the data config and the cellular view model. The constructor only stores
 * views the concrete subclass has already found, so each field is set once and never changes.
 * Pages create the binding through inflate, then pass the config and view model through the
 * abstract setters, which the concrete subclass implements. The two-argument inflate lets a caller
 * choose the binding component; the one-argument form uses BindingScope's default.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.CellularDataConfig;
import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_cellular_data_config, the data-usage settings: the monthly plan,
 * limit and alert switches with their amounts, start date, total and usage-alert rows, and the alert
 * SMS number and message. The page hands it the data config (4) and the cellular view model (59).
 */
public abstract class CellularDataBindingBase extends ViewDataBinding {
    /**
     * The three ButtonRowBinding rows are included layouts, so the views inside them are reached
     * through these nested bindings rather than directly.
     */
    @NonNull
    public final ButtonRowBinding alertItem;

    @NonNull
    public final ButtonRowBinding dataLimitItem;

    @NonNull
    public final ButtonRowBinding monthlyItem;

    @NonNull
    public final AppCompatEditText inputAlertMsg;

    @NonNull
    public final ObservableTextState limitItem;

    @NonNull
    public final IncludedBinding startDateItem;

    @NonNull
    public final ObservableTextState monthlyDataItem;

    @NonNull
    public final IncludedBinding smsPhoneItem;

    @NonNull
    public final ObservableTextState totalDataItem;

    @NonNull
    public final InputItemBindingBase usageAlertItem;

    @NonNull
    public final LinearLayout alertLayout;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * inflate never sets this, so a freshly inflated binding holds null here until setConfig is
     * called.
     */
    @Nullable
    protected CellularDataConfig cellularConfig;

    @Nullable
    protected CellularViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it to size the table of
     * observable fields the subclass tracks; every other argument is stored unchanged.
     */
    protected CellularDataBindingBase(Object component, View root, int localFieldCount,
            ButtonRowBinding alertItem, ButtonRowBinding dataLimitItem, ButtonRowBinding
            monthlyItem, AppCompatEditText inputAlertMsg, ObservableTextState limitItem,
            IncludedBinding startDateItem, ObservableTextState monthlyDataItem, IncludedBinding
            smsPhoneItem, ObservableTextState totalDataItem, InputItemBindingBase
            usageAlertItem, LinearLayout alertLayout, FrameLayout contentFrame) {
        super(component, root, localFieldCount);
        this.alertItem = alertItem;
        this.dataLimitItem = dataLimitItem;
        this.monthlyItem = monthlyItem;
        this.inputAlertMsg = inputAlertMsg;
        this.limitItem = limitItem;
        this.startDateItem = startDateItem;
        this.monthlyDataItem = monthlyDataItem;
        this.smsPhoneItem = smsPhoneItem;
        this.totalDataItem = totalDataItem;
        this.usageAlertItem = usageAlertItem;
        this.alertLayout = alertLayout;
        this.contentFrame = contentFrame;
    }

    public abstract void setConfig(@Nullable CellularDataConfig config);

    public abstract void setViewModel(@Nullable CellularViewModel viewModel);

    @NonNull
    public static CellularDataBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, so both overloads inflate the same layout in the same way.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static CellularDataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (CellularDataBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cellular_data_config, null, false, component);
    }
}
