/*
 * Holds one block's views for a generated binding: a title, password toggle, enable and hidden
 * switches, SSID and password inputs, root layout, status text and advanced button, all set once
 * in the constructor. Bound values live in the mutable fields wirelessItem, ssid, enabled, visible
 * and selected. Concrete subclasses fill these through the abstract setters, and enabled has no
 * setter here.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.WirelessItem;

/**
 * Binding for R.layout.input_ssid_setting_new, one band's block on the Wi-Fi pages. Subclasses fill
 * the nine view fields and implement the setters.
 */
public abstract class WirelessItemBinding extends ViewDataBinding {
    public final AppCompatTextView tvTitle;
    public final AppCompatImageView btnPwd;
    public final SwitchCompat switchEnable;
    public final SwitchCompat switchHidden;
    public final AppCompatEditText inputSsidPwd;
    public final AppCompatEditText inputSsid;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView statusView;
    public final AppCompatTextView btnAdvanced;
    public WirelessItem wirelessItem;
    public String ssid;
    public Boolean enabled;
    public Boolean visible;
    public Boolean selected;

    /**
     * Views must be passed in this order. The first edit text becomes the password input and the
     * second the SSID input, and the last two text views become the status text and then the
     * advanced button.
     */
    public WirelessItemBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, SwitchCompat switchCompat, SwitchCompat switchCompat2, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.tvTitle = appCompatTextView;
        this.btnPwd = appCompatImageView;
        this.switchEnable = switchCompat;
        this.switchHidden = switchCompat2;
        this.inputSsidPwd = appCompatEditText;
        this.inputSsid = appCompatEditText2;
        this.rootLayout = constraintLayout;
        this.statusView = appCompatTextView2;
        this.btnAdvanced = appCompatTextView3;
    }

    public abstract void setItem(WirelessItem wirelessItem);
    public abstract void setSsid(String str);
    public abstract void setVisible(Boolean visible);
    public abstract void setSelected(Boolean selected);
}
