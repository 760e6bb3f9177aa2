/*
 * Abstract data binding for the firmware info page. The constructor keeps the views found by the
 * concrete subclass in public final fields, and firmwareInfo holds the bound info.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.FirmwareInfo;

/**
 * Binding for R.layout.activity_firmware_info: the current and latest firmware, the
 * release notes, the upgrade tips and the upgrade button. firmwareInfo is the bound variable.
 */
public abstract class FirmwareInfoBindingBase extends ViewDataBinding {
    public final AppCompatTextView upgradeButton;
    public final AppCompatTextView currentFirmwareText;
    public final AppCompatTextView secondaryView;
    public final AppCompatTextView latestFirmwareText;
    public final AppCompatTextView latestFirmwareMsgText;
    public final AppCompatTextView infoText;
    public final LinearLayout extraView;
    /**
     * Never set in this class; it stays null until a binding stores a FirmwareInfo.
     */
    public FirmwareInfo firmwareInfo;

    /**
     * The views arrive upgrade button first and extraView last, and each is stored as given.
     */
    public FirmwareInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView upgradeButton, AppCompatTextView currentFirmwareText, AppCompatTextView secondaryView, AppCompatTextView latestFirmwareText, AppCompatTextView latestFirmwareMsgText, AppCompatTextView infoText, LinearLayout extraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.upgradeButton = upgradeButton;
        this.currentFirmwareText = currentFirmwareText;
        this.secondaryView = secondaryView;
        this.latestFirmwareText = latestFirmwareText;
        this.latestFirmwareMsgText = latestFirmwareMsgText;
        this.infoText = infoText;
        this.extraView = extraView;
    }
}
