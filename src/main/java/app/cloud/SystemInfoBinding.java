/*
 * Shows a SystemInfo's firmware version, IP address, MAC address and serial number in four text
 * views, with -- for any value that is null or empty. setSystemInfo stores the object and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings writes all four texts whenever either bit is
 * present. No fields are observed, so changes inside the object appear only after setSystemInfo or
 * invalidateAll is called again.
 */
package app.cloud;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvonia.cloud.data.switches.SystemInfo;
import com.alvonia.cloudapp.R;

public class SystemInfoBinding extends SystemInfoBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 5 to 17. Slots 1 to 4 are found by binding tag, and slot 0 is
        // the root, which makes 18 in all.
        sViewsWithIds.put(R.id.j4, 5);
        sViewsWithIds.put(R.id.gb, 6);
        sViewsWithIds.put(R.id.q0, 7);
        sViewsWithIds.put(R.id.W2, 8);
        sViewsWithIds.put(R.id.V2, 9);
        sViewsWithIds.put(R.id.X2, 10);
        sViewsWithIds.put(R.id.c4, 11);
        sViewsWithIds.put(R.id.mb, 12);
        sViewsWithIds.put(R.id.sb, 13);
        sViewsWithIds.put(R.id.T7, 14);
        sViewsWithIds.put(R.id.H5, 15);
        sViewsWithIds.put(R.id.fb, 16);
        sViewsWithIds.put(R.id.v9, 17);
    }

    public SystemInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public SystemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, matching an onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[7]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[10]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[15]
                , (LinearLayout) bindings[14]
                , (ProgressBar) bindings[17]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[4]
        );
        // These views carried binding tags for mapBindings; clearing them leaves the views
        // untagged.
        this.firmwareLabel.setTag(null);
        this.ipAddressText.setTag(null);
        this.macAddressText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.serialNumberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every test in executeBindings uses the 0x3 mask, so
            // 0x2 alone covers everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 58 is the systemInfo variable id; any other id returns false.
        if (58 == variableId) {
            setSystemInfo((SystemInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSystemInfo(SystemInfo SystemInfo) {
        // A null value is accepted and shows -- in all four fields on the next pass.
        this.systemInfo = SystemInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setSystemInfo call that arrives mid-pass
            // schedules a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SystemInfo systemInfo = this.systemInfo;
        String firmwareText = null;
        String systemInfoMacaddr = null;
        String systemInfoFversion = null;
        String systemInfoSn = null;
        String systemInfoIpaddr = null;
        // Choice bits 0x4 to 0x200 are ORed only into this local copy, so they last only for this
        // pass.
        boolean systemInfoMacaddrIsEmpty = false;
        boolean systemInfoFversionIsEmpty = false;
        boolean systemInfoSnIsEmpty = false;
        boolean systemInfoIpaddrIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (systemInfo != null) {
                systemInfoMacaddr = systemInfo.getMacaddr();
                systemInfoFversion = systemInfo.getFversion();
                systemInfoSn = systemInfo.getSn();
                systemInfoIpaddr = systemInfo.getIpaddr();
            }

            // TextUtils.isEmpty is true for null and for zero length, so a value made only of
            // spaces still counts as present.
            systemInfoMacaddrIsEmpty = TextUtils.isEmpty(systemInfoMacaddr);
            systemInfoFversionIsEmpty = TextUtils.isEmpty(systemInfoFversion);
            systemInfoSnIsEmpty = TextUtils.isEmpty(systemInfoSn);
            systemInfoIpaddrIsEmpty = TextUtils.isEmpty(systemInfoIpaddr);
            // Each pair sets one bit: 0x40 or 0x80 for the MAC address, 0x10 or 0x20 for the
            // serial and 0x4 or 0x8 for the IP address. Only the firmware pair is read later.
            if ((dirtyFlags & 0x3L) != 0) {
                if (systemInfoMacaddrIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x100 marks a non-empty version and is the only bit that lets trimAfterHyphen run
                // below. For example, a null fversion sets 0x200 instead, and the label shows
                // "--".
                if (systemInfoFversionIsEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (systemInfoSnIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (systemInfoIpaddrIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // The firmware version is only formatted when it is present
        String formattedFversion = (dirtyFlags & 0x100L) != 0 ? AppUtils.INSTANCE.trimAfterHyphen(systemInfoFversion) : null;

        // Empty values become the placeholder. For example, an empty IP address shows as --, and a
        // null systemInfo turns all four into --.
        if ((dirtyFlags & 0x3L) != 0) {
            if (systemInfoIpaddrIsEmpty) {
                systemInfoIpaddr = "--";
            }
            if (systemInfoSnIsEmpty) {
                systemInfoSn = "--";
            }
            if (systemInfoMacaddrIsEmpty) {
                systemInfoMacaddr = "--";
            }
            // formattedFversion is null exactly when the version is empty, and that case shows --
            // instead.
            firmwareText = systemInfoFversionIsEmpty ? "--" : formattedFversion;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only these four views are written; the other views in the layout are never set here.
            TextViewBindingAdapter.setText(this.firmwareLabel, firmwareText);
            TextViewBindingAdapter.setText(this.ipAddressText, systemInfoIpaddr);
            TextViewBindingAdapter.setText(this.macAddressText, systemInfoMacaddr);
            TextViewBindingAdapter.setText(this.serialNumberText, systemInfoSn);
        }
    }
}
