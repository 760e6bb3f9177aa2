package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.switches.PortGridView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_switch_view: the switch's port panel and the selected port's state,
 * VLANs, traffic and PoE figures.
 */
public abstract class SwitchViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView portCountText;

    @NonNull
    public final PortGridView portGrid;

    @NonNull
    public final AppCompatTextView sampleButton;

    @NonNull
    public final AppCompatTextView selectedPortText;

    @NonNull
    public final AppCompatTextView typeText;

    @NonNull
    public final AppCompatTextView speedText;

    @NonNull
    public final AppCompatTextView pvidText;

    @NonNull
    public final AppCompatTextView untaggedVlanText;

    @NonNull
    public final AppCompatTextView taggedVlanText;

    @NonNull
    public final AppCompatTextView rxBytesText;

    @NonNull
    public final AppCompatTextView txBytesText;

    @NonNull
    public final AppCompatTextView rxPktText;

    @NonNull
    public final AppCompatTextView txPktText;

    @NonNull
    public final LinearLayout poeLayout;

    @NonNull
    public final AppCompatTextView poePowerText;

    @NonNull
    public final AppCompatTextView poeStatusText;

    protected SwitchViewBinding(Object component, View root, int localFieldCount, AppCompatTextView portCountText, PortGridView portGrid, AppCompatTextView sampleButton, AppCompatTextView selectedPortText, AppCompatTextView typeText, AppCompatTextView speedText, AppCompatTextView pvidText, AppCompatTextView untaggedVlanText, AppCompatTextView taggedVlanText, AppCompatTextView rxBytesText, AppCompatTextView txBytesText, AppCompatTextView rxPktText, AppCompatTextView txPktText, LinearLayout poeLayout, AppCompatTextView poePowerText, AppCompatTextView poeStatusText) {
        super(component, root, localFieldCount);
        this.portCountText = portCountText;
        this.portGrid = portGrid;
        this.sampleButton = sampleButton;
        this.selectedPortText = selectedPortText;
        this.typeText = typeText;
        this.speedText = speedText;
        this.pvidText = pvidText;
        this.untaggedVlanText = untaggedVlanText;
        this.taggedVlanText = taggedVlanText;
        this.rxBytesText = rxBytesText;
        this.txBytesText = txBytesText;
        this.rxPktText = rxPktText;
        this.txPktText = txPktText;
        this.poeLayout = poeLayout;
        this.poePowerText = poePowerText;
        this.poeStatusText = poeStatusText;
    }

    @NonNull
    public static SwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static SwitchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (SwitchViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_switch_view, null, false, component);
    }
}
