/*
 * Pushes the fields of one DeviceDetailInfo into the device detail screen's views. setVariable and
 * setDeviceInfo store the info and request a rebind, and invalidateAll requests a full one. Later,
 * executeBindings takes and clears the pending flags under the instance lock, reads every field,
 * replaces empty addresses and the version with "--", toggles the connection rows and writes the
 * texts. The constructor takes the 27 views found by mapBindings, clears their binding tags and
 * starts with a full invalidate, so a first pass runs even before any info is set. Every read and
 * write of mDirtyFlags is synchronized on this binding.
 */
package app.cloud;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloud.data.DeviceDetailInfo;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

/**
 * Binds a DeviceDetailInfo to the detail screen. Dirty bit 1 marks a new device info and bit 2 a full
 * invalidate, and a pass does its work only when one of these two is set.
 */
public class DeviceDetailBinding extends DeviceDetailBindingBase {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 17 to 26 of the mapped view array. These views are found by id rather
     * than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind bits, read and written only inside synchronized blocks. The higher bits that
     * executeBindings sets go only into its local copy, never into this field.
     */
    public long mDirtyFlags;

    /**
     * Root view, slot 0. Only its tag is cleared; no pass writes to it.
     */
    public final ConstraintLayout mboundView0;

    /**
     * Slot 10, the row shown while the WAN link is online.
     */
    public final LinearLayout mboundView10;

    /**
     * Slot 12, the row shown while the WISP link is online.
     */
    public final LinearLayout mboundView12;

    /**
     * Slot 15, the row shown when the device has IPv6.
     */
    public final LinearLayout mboundView15;

    /**
     * Slot 8, the row shown while the 4G link is online.
     */
    public final LinearLayout mboundView8;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.j4, 17);
        sViewsWithIds.put(R.id.q0, 18);
        sViewsWithIds.put(R.id.c4, 19);
        sViewsWithIds.put(R.id.mb, 20);
        sViewsWithIds.put(R.id.v8, 21);
        sViewsWithIds.put(R.id.e8, 22);
        sViewsWithIds.put(R.id.G5, 23);
        sViewsWithIds.put(R.id.I5, 24);
        sViewsWithIds.put(R.id.J5, 25);
        sViewsWithIds.put(R.id.W, 26);
    }

    public DeviceDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        // 27 is the total slot count, slots 0 to 26, which the second constructor reads by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 7, the device info, is accepted. Any other id returns false.
        if (7 != i) {
            return false;
        }
        setDeviceInfo((DeviceDetailInfo) obj);
        return true;
    }

    @Override
    public void setDeviceInfo(DeviceDetailInfo deviceDetailInfo) {
        // The field is written outside the lock, and only the flag update is synchronized. A pass
        // that is already running may therefore read either the old or the new info, and bit 1
        // makes it run once more.
        this.deviceInfo = deviceDetailInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners are told about property 7 first, then requestRebind schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeviceDetailInfo deviceDetailInfo = this.deviceInfo;
        boolean wispOnline = false;
        // Nonzero when bit 1 (new info) or bit 2 (full invalidate) is set. Without either, no view
        // is touched.
        long changed = dirtyFlags & 3L;
        boolean wanOnline;
        boolean is4GOnline;
        boolean ipv6IpEmpty;
        boolean inetIpEmpty;
        boolean cellularIpEmpty;
        boolean wanIpEmpty;
        boolean versionEmpty;
        boolean wispIpEmpty;
        boolean offline;
        String host;
        String version;
        String ipv6Ip;
        String inetIp;
        String mac;
        String model;
        String wanIp;
        Boolean online;
        String cellularIp;
        String wispIp;
        boolean hasIpv6;
        String name;
        if (changed != 0L) {
            // With null info every string stays null and every link flag false. Every address and
            // the version then show "--", and the offline label is shown.
            if (deviceDetailInfo != null) {
                ipv6Ip = deviceDetailInfo.getIpv6Ip();
                wispOnline = deviceDetailInfo.isWispOnline();
                hasIpv6 = deviceDetailInfo.hasIpv6();
                online = deviceDetailInfo.isOnline();
                model = deviceDetailInfo.getModel();
                inetIp = deviceDetailInfo.getInetIp();
                host = deviceDetailInfo.getHost();
                name = deviceDetailInfo.getName();
                cellularIp = deviceDetailInfo.getCellularIp();
                wanIp = deviceDetailInfo.getWanIp();
                mac = deviceDetailInfo.getMac();
                wanOnline = deviceDetailInfo.isWanOnline();
                is4GOnline = deviceDetailInfo.is4GOnline();
                version = deviceDetailInfo.getVersion();
                wispIp = deviceDetailInfo.getWispIp();
            } else {
                wispIp = null;
                ipv6Ip = null;
                hasIpv6 = false;
                online = null;
                model = null;
                inetIp = null;
                host = null;
                name = null;
                cellularIp = null;
                wanIp = null;
                mac = null;
                wanOnline = false;
                is4GOnline = false;
                version = null;
            }
            ipv6IpEmpty = TextUtils.isEmpty(ipv6Ip);
            // safeUnbox turns a null online value into false, so an unknown state counts as
            // offline and offlineText is shown.
            boolean onlineValue = ViewDataBinding.safeUnbox(online);
            inetIpEmpty = TextUtils.isEmpty(inetIp);
            cellularIpEmpty = TextUtils.isEmpty(cellularIp);
            wanIpEmpty = TextUtils.isEmpty(wanIp);
            versionEmpty = TextUtils.isEmpty(version);
            wispIpEmpty = TextUtils.isEmpty(wispIp);
            if (changed != 0L) {
                dirtyFlags |= ipv6IpEmpty ? 512L : 256L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= inetIpEmpty ? 2048L : 1024L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= cellularIpEmpty ? 8192L : 4096L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= wanIpEmpty ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= versionEmpty ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= wispIpEmpty ? 8L : 4L;
            }
            offline = !onlineValue;
        } else {
            name = null;
            mac = null;
            host = null;
            offline = false;
            hasIpv6 = false;
            online = null;
            model = null;
            inetIp = null;
            wispIp = null;
            cellularIp = null;
            wanIp = null;
            wanOnline = false;
            is4GOnline = false;
            ipv6Ip = null;
            ipv6IpEmpty = false;
            version = null;
            inetIpEmpty = false;
            cellularIpEmpty = false;
            wanIpEmpty = false;
            versionEmpty = false;
            wispIpEmpty = false;
        }
        long rebind = dirtyFlags & 3L;
        String versionValue;
        String ipv6IpValue;
        String wispIpValue;
        String wanIpValue;
        String inetIpValue;
        String cellularIpValue;
        // Empty values are shown as "--"
        if (rebind != 0L) {
            // TextUtils.isEmpty treats null and "" alike, so either case becomes "--"; for
            // example, a null wanIp shows "--". Name, host, mac and model skip this and are passed
            // as they are.
            versionValue = versionEmpty ? "--" : version;
            ipv6IpValue = ipv6IpEmpty ? "--" : ipv6Ip;
            wispIpValue = wispIpEmpty ? "--" : wispIp;
            wanIpValue = wanIpEmpty ? "--" : wanIp;
            inetIpValue = inetIpEmpty ? "--" : inetIp;
            cellularIpValue = cellularIpEmpty ? "--" : cellularIp;
        } else {
            cellularIpValue = null;
            versionValue = null;
            inetIpValue = null;
            ipv6IpValue = null;
            wanIpValue = null;
            wispIpValue = null;
        }
        if (rebind != 0L) {
            // onlineText and offlineText always receive opposite flags, because offline is
            // computed as the negation of the same unboxed online value.
            ViewBindKt.setVisible(this.offlineText, offline);
            ViewBindKt.setVisible(this.onlineText, ViewDataBinding.safeUnbox(online));
            // Each optional connection row follows its own flag on every pass, so a row hidden for
            // one device reappears when the next device has that link.
            ViewBindKt.setVisible(this.mboundView10, wanOnline);
            ViewBindKt.setVisible(this.mboundView12, wispOnline);
            ViewBindKt.setVisible(this.mboundView15, hasIpv6);
            ViewBindKt.setVisible(this.mboundView8, is4GOnline);
            TextViewBindingAdapter.setText(this.cellularIpText, cellularIpValue);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.versionText, versionValue);
            TextViewBindingAdapter.setText(this.hostText, host);
            TextViewBindingAdapter.setText(this.ipv6IpText, ipv6IpValue);
            TextViewBindingAdapter.setText(this.macText, mac);
            TextViewBindingAdapter.setText(this.modelText, model);
            TextViewBindingAdapter.setText(this.inetIpText, inetIpValue);
            TextViewBindingAdapter.setText(this.wanIpText, wanIpValue);
            TextViewBindingAdapter.setText(this.wispIpText, wispIpValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true right after construction, because the constructor sets the flags to -1
            // before invalidateAll replaces them with 2.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops a pending bit 1. This loses nothing, because
            // a full pass reads the current deviceInfo anyway.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The binding observes no fields (the base is built with 0 of them), so a field change
        // never triggers a rebind.
        return false;
    }

    public DeviceDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot numbers map to the base constructor's parameters out of order, for example slot 26
        // first and slot 18 second. Any layout change must keep these indices matched to the base
        // class's field order.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objArr[26], (AppCompatImageView) objArr[18], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[2], (AppCompatImageView) objArr[19], (AppCompatImageView) objArr[17], (AppCompatTextView) objArr[23], (AppCompatTextView) objArr[24], (AppCompatTextView) objArr[25], (LinearLayout) objArr[22], (LinearLayout) objArr[21], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[20], (AppCompatTextView) objArr[14], (AppCompatTextView) objArr[16], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[13]);
        this.mDirtyFlags = -1L;
        // Clearing the binding tags left by mapBindings stops these views from being taken as
        // unbound tagged views later.
        this.offlineText.setTag(null);
        this.onlineText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[10];
        this.mboundView10 = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[12];
        this.mboundView12 = linearLayout2;
        linearLayout2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) objArr[15];
        this.mboundView15 = linearLayout3;
        linearLayout3.setTag(null);
        LinearLayout linearLayout4 = (LinearLayout) objArr[8];
        this.mboundView8 = linearLayout4;
        linearLayout4.setTag(null);
        this.cellularIpText.setTag(null);
        this.nameText.setTag(null);
        this.versionText.setTag(null);
        this.hostText.setTag(null);
        this.ipv6IpText.setTag(null);
        this.macText.setTag(null);
        this.modelText.setTag(null);
        this.inetIpText.setTag(null);
        this.wanIpText.setTag(null);
        this.wispIpText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(view);
        invalidateAll();
    }
}
