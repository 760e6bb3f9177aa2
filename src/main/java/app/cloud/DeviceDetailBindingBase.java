/*
 * Gathers the views of a device detail header so that one DeviceDetailInfo can fill them. The
 * constructor only stores references. A concrete subclass supplies the views, implements
 * setDeviceInfo and reads the protected deviceInfo field, which has no getter here. Unlike the
 * other bindings, this class has no inflate method of its own.
 */
package app.cloud;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.DeviceDetailInfo;

/**
 * Binding for R.layout.layout_detail_main: the header of a device's detail screen, with the
 * router image, name and online state in the title area, and the expandable area of the
 * device's model, addresses and version.
 */
public abstract class DeviceDetailBindingBase extends ViewDataBinding {
    /**
     * Title-area controls. The online and offline states each have their own text view, rather
     * than one view whose text changes.
     */
    public final AppCompatImageView btnExpand;
    public final AppCompatImageView imgRouter;
    public final AppCompatTextView offlineText;
    public final AppCompatTextView onlineText;
    public final AppCompatImageView nameEdit;
    public final AppCompatImageView statusIcon;
    /**
     * Fixed captions for the expandable area. The matching values live in the *Text fields below.
     */
    public final AppCompatTextView modelLabel;
    public final AppCompatTextView macLabel;
    public final AppCompatTextView hostLabel;
    public final LinearLayout expandArea;
    public final LinearLayout titleArea;
    /**
     * Value views. Each kind of address (cellular, inet, IPv6, WAN and WISP) has its own text
     * view.
     */
    public final AppCompatTextView cellularIpText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView versionText;
    public final AppCompatTextView tagView;
    public final AppCompatTextView inetIpText;
    public final AppCompatTextView ipv6IpText;
    public final AppCompatTextView macText;
    public final AppCompatTextView modelText;
    public final AppCompatTextView hostText;
    public final AppCompatTextView wanIpText;
    public final AppCompatTextView wispIpText;

    /**
     * Not annotated and never assigned in this class, so it stays null until a subclass sets it.
     */
    protected DeviceDetailInfo deviceInfo;

    /**
     * The 22 views arrive in a fixed order, and most of them are AppCompatTextView. A subclass
     * that swaps two of those arguments still compiles and silently fills the wrong view.
     */
    public DeviceDetailBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView btnExpand, AppCompatImageView imgRouter, AppCompatTextView offlineText, AppCompatTextView onlineText, AppCompatImageView nameEdit, AppCompatImageView statusIcon, AppCompatTextView modelLabel, AppCompatTextView macLabel, AppCompatTextView hostLabel, LinearLayout expandArea, LinearLayout titleArea, AppCompatTextView cellularIpText, AppCompatTextView nameText, AppCompatTextView versionText, AppCompatTextView tagView, AppCompatTextView inetIpText, AppCompatTextView ipv6IpText, AppCompatTextView macText, AppCompatTextView modelText, AppCompatTextView hostText, AppCompatTextView wanIpText, AppCompatTextView wispIpText) {
        super(bindingComponent, root, localFieldCount);
        this.btnExpand = btnExpand;
        this.imgRouter = imgRouter;
        this.offlineText = offlineText;
        this.onlineText = onlineText;
        this.nameEdit = nameEdit;
        this.statusIcon = statusIcon;
        this.modelLabel = modelLabel;
        this.macLabel = macLabel;
        this.hostLabel = hostLabel;
        this.expandArea = expandArea;
        this.titleArea = titleArea;
        this.cellularIpText = cellularIpText;
        this.nameText = nameText;
        this.versionText = versionText;
        this.tagView = tagView;
        this.inetIpText = inetIpText;
        this.ipv6IpText = ipv6IpText;
        this.macText = macText;
        this.modelText = modelText;
        this.hostText = hostText;
        this.wanIpText = wanIpText;
        this.wispIpText = wispIpText;
    }

    /**
     * Abstract: the subclass decides how the given info reaches the views above.
     */
    public abstract void setDeviceInfo(DeviceDetailInfo deviceInfo);
}
