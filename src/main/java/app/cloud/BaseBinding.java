/*
 * Gives the cellular settings page typed access to its views and keeps the view model its layout
 * binds to. Rows that repeat a design come as nested bindings: switch rows as ButtonRowBinding,
 * choice rows as StatusBinding and band lists as LayoutBandSelectBinding, so their inner views are
 * reached through those fields. Every view field is final and set once by the constructor.
 * viewModel is the only mutable state and changes through setViewModel.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_cellular_apn, the cellular settings page: the SIM tabs, the enable
 * and roaming switches, the SIM slot, service, ISP (APN profile) and PDP type choices, the band
 * lock switch with the LTE and 5G band lists, the status line and the save button. The page hands
 * it the cellular view model (59).
 */
public abstract class BaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView saveButton;

    @NonNull
    public final RadioButton radioSim1;

    @NonNull
    public final RadioButton radioSim2;

    @NonNull
    public final ConstraintLayout simLayout;

    /**
     * The band lock switch row, a nested binding; layoutEnable and layoutRoaming are the same kind
     * of row.
     */
    @NonNull
    public final ButtonRowBinding layoutBandSelect;

    @NonNull
    public final ButtonRowBinding layoutEnable;

    @NonNull
    public final ButtonRowBinding layoutRoaming;

    @NonNull
    public final View nr5gSeparator;

    @NonNull
    public final View bottomDivider;

    /**
     * The LTE and 5G band lists share one nested layout type, so code written for one fits the
     * other.
     */
    @NonNull
    public final LayoutBandSelectBinding layoutLteBands;

    @NonNull
    public final LayoutBandSelectBinding layoutNr5gBands;

    @NonNull
    public final View simDivider;

    @NonNull
    public final LinearLayout bandLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout cellularContent;

    @NonNull
    public final ScrollView contentLayout;

    /**
     * The ISP, service, PDP type and SIM slot choices all use the StatusBinding row.
     */
    @NonNull
    public final StatusBinding layoutIsp;

    @NonNull
    public final StatusBinding layoutService;

    @NonNull
    public final StatusBinding layoutPdpType;

    @NonNull
    public final StatusBinding layoutSimSlot;

    @NonNull
    public final FrameLayout simDetailFrame;

    @NonNull
    public final FrameLayout detailFrame;

    @NonNull
    public final RadioGroup radioGroupSim;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Null until setViewModel runs; it is protected so the concrete binding can read it.
     */
    @Nullable
    protected CellularViewModel viewModel;

    /**
     * The arguments after localFieldCount map one to one, in order, onto the final fields.
     */
    protected BaseBinding(Object component, View root, int localFieldCount, AppCompatTextView
            saveButton, RadioButton radioSim1, RadioButton radioSim2, ConstraintLayout
            simLayout, ButtonRowBinding layoutBandSelect, ButtonRowBinding layoutEnable,
            ButtonRowBinding layoutRoaming, View nr5gSeparator, View bottomDivider,
            LayoutBandSelectBinding layoutLteBands, LayoutBandSelectBinding layoutNr5gBands,
            View simDivider, LinearLayout bandLayout, ConstraintLayout bottomLayout,
            ConstraintLayout cellularContent, ScrollView contentLayout, StatusBinding layoutIsp,
            StatusBinding layoutService, StatusBinding layoutPdpType, StatusBinding
            layoutSimSlot, FrameLayout simDetailFrame, FrameLayout detailFrame, RadioGroup
            radioGroupSim, AppCompatTextView noteText, AppCompatTextView statusText) {
        super(component, root, localFieldCount);
        this.saveButton = saveButton;
        this.radioSim1 = radioSim1;
        this.radioSim2 = radioSim2;
        this.simLayout = simLayout;
        this.layoutBandSelect = layoutBandSelect;
        this.layoutEnable = layoutEnable;
        this.layoutRoaming = layoutRoaming;
        this.nr5gSeparator = nr5gSeparator;
        this.bottomDivider = bottomDivider;
        this.layoutLteBands = layoutLteBands;
        this.layoutNr5gBands = layoutNr5gBands;
        this.simDivider = simDivider;
        this.bandLayout = bandLayout;
        this.bottomLayout = bottomLayout;
        this.cellularContent = cellularContent;
        this.contentLayout = contentLayout;
        this.layoutIsp = layoutIsp;
        this.layoutService = layoutService;
        this.layoutPdpType = layoutPdpType;
        this.layoutSimSlot = layoutSimSlot;
        this.simDetailFrame = simDetailFrame;
        this.detailFrame = detailFrame;
        this.radioGroupSim = radioGroupSim;
        this.noteText = noteText;
        this.statusText = statusText;
    }

    /**
     * Implemented by the concrete binding; its annotation allows null.
     */
    public abstract void setViewModel(@Nullable CellularViewModel viewModel);

    @NonNull
    public static BaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses BindingScope's default component; the two-argument form takes one explicitly.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The cast relies on R.layout.fragment_cellular_apn being bound to a subclass of this type.
     */
    @NonNull
    public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached; the caller adds the root view.
        return (BaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cellular_apn, null, false, component);
    }
}
