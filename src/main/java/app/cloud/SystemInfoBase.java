/*
 * Keeps final references to the header's image, text, container and progress-bar views, each
 * handed in once through the constructor and never replaced. Alongside them it holds a SystemInfo
 * value that a concrete subclass takes in through setSystemInfo. The binding component, root view
 * and field count go straight to ViewDataBinding.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.switches.SystemInfo;

/**
 * Binding for R.layout.layout_detail_switch_main: the header of a switch's home screen, with its
 * image, name and model, the power budget in use, and its firmware version, IP, MAC and serial.
 */
public abstract class SystemInfoBase extends ViewDataBinding {
    /**
     * Public and final, so callers reach each view directly, and no view can be swapped after
     * construction.
     */
    public final AppCompatImageView imgRouter;
    public final AppCompatTextView tvDeviceModel;
    public final AppCompatTextView tvDeviceName;
    public final AppCompatTextView tvPower;
    public final AppCompatImageView btnEditName;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView powerLabel;
    public final LinearLayout layoutExtra;
    public final ProgressBar progressPower;
    public final AppCompatTextView powerUnit;
    public final AppCompatTextView statusText;
    public final AppCompatTextView macAddressText;
    public final AppCompatTextView tagView;
    public final AppCompatTextView ipAddressText;
    public final AppCompatTextView firmwareLabel;
    public final AppCompatTextView serialLabel;
    public final AppCompatTextView serialNumberText;

    /**
     * Protected so the concrete subclass's setSystemInfo can store and read it; the constructor
     * never sets it, so it is null until then.
     */
    protected SystemInfo systemInfo;

    /**
     * Two image views and many text views share a type, so swapping two same-typed arguments still
     * compiles but wires the wrong view to a field.
     */
    public SystemInfoBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imgRouter, AppCompatTextView tvDeviceModel, AppCompatTextView tvDeviceName, AppCompatTextView tvPower, AppCompatImageView btnEditName, AppCompatImageView statusIcon, AppCompatTextView powerLabel, LinearLayout layoutExtra, ProgressBar progressPower, AppCompatTextView powerUnit, AppCompatTextView statusText, AppCompatTextView macAddressText, AppCompatTextView tagView, AppCompatTextView ipAddressText, AppCompatTextView firmwareLabel, AppCompatTextView serialLabel, AppCompatTextView serialNumberText) {
        // Java requires the super call to come first, before any view reference is stored.
        super(bindingComponent, root, localFieldCount);
        this.imgRouter = imgRouter;
        this.tvDeviceModel = tvDeviceModel;
        this.tvDeviceName = tvDeviceName;
        this.tvPower = tvPower;
        this.btnEditName = btnEditName;
        this.statusIcon = statusIcon;
        this.powerLabel = powerLabel;
        this.layoutExtra = layoutExtra;
        this.progressPower = progressPower;
        this.powerUnit = powerUnit;
        this.statusText = statusText;
        this.macAddressText = macAddressText;
        this.tagView = tagView;
        this.ipAddressText = ipAddressText;
        this.firmwareLabel = firmwareLabel;
        this.serialLabel = serialLabel;
        this.serialNumberText = serialNumberText;
    }

    /**
     * Abstract, so the concrete binding decides how the value reaches the views and what a null
     * argument does.
     */
    public abstract void setSystemInfo(SystemInfo systemInfo);
}
