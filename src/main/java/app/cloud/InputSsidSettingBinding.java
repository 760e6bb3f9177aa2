/*
 * Binds the single-band Wi-Fi form, whose views (the name field, security selection, password
 * field and show-password icon) live in the HolderObservable superclass and are found by id into
 * slots 1 to 4. A wireless item, an 802.11ax flag and a tethering flag come in through setVariable
 * or their setters. Each one records its value, sets its own dirty bit (0x2, 0x4, 0x8) and
 * schedules a rebind, while invalidateAll sets 0x1. executeBindings then refreshes only the views
 * whose inputs changed. Values flow one way: nothing typed is written back to the item here.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloud.ui.view.SelectionView;
import com.alvonia.cloud.ui.view.SelectionViewBindKt;
import com.alvonia.cloud.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import com.alvonia.cloud.ui.view.ViewBindKt;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.input_ssid_setting, built by the binder mapper.
 */
public class InputSsidSettingBinding extends HolderObservable {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_ssid, 1);
        sViewsWithIds.put(R.id.encryption_selection, 2);
        sViewsWithIds.put(R.id.input_ssid_pwd, 3);
        sViewsWithIds.put(R.id.btn_pwd, 4);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public InputSsidSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, the root and the four id-mapped views; sIncludes is null because the layout
        // includes nothing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InputSsidSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[1], (SelectionView) bindings[2], (AppCompatEditText) bindings[3], (AppCompatImageView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 64, 65 and 66 go to the three setters, and any other id is reported as not handled.
        if (64 == variableId) {
            setWirelessItem((WirelessItem) variable);
            return true;
        }
        if (65 == variableId) {
            setSupportAx((Boolean) variable);
            return true;
        }
        if (66 == variableId) {
            setTetheringEnabled((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWirelessItem(@Nullable WirelessItem wirelessItem) {
        this.mWirelessItem = wirelessItem;
        synchronized (this) {
            // OR keeps other pending bits, so several setters called before a frame share one
            // pass.
            mDirtyFlags |= 0x2L;
        }
        // Announces the change, under the same id setVariable accepts, to anything observing this
        // binding as an Observable.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setSupportAx(@Nullable Boolean supportAx) {
        this.mSupportAx = supportAx;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setTetheringEnabled(@Nullable Boolean tetheringEnabled) {
        this.mTetheringEnabled = tetheringEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // For example, setSupportAx(true) after setWirelessItem leaves flags 0x6, so the text
            // and the choices refresh but the password row does not.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all three blocks see the same item; a null item leaves the text fields as
        // they were and gives the selection no value.
        WirelessItem item = mWirelessItem;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // A new item fills the name and password; the page reads them back when saving.
            inputSsid.setText(item.getSsid());
            inputSsidPwd.setText(item.getKey());
        }
        // Runs when the item or the ax flag changed, not on a full pass alone, and leaves the
        // choices untouched while the ax flag is null.
        if ((dirtyFlags & 0x6L) != 0 && mSupportAx != null) {
            // A holder that says whether the radio offers 802.11ax gets the security choices here,
            // WPA3 only with ax, and the network's own choice selected.
            SelectionViewBindKt.bindItemsAndValue(encryptionSelection, encryptionOptions(mSupportAx), item != null ? item.getEncryption() : null);
        }
        // safeUnbox turns a null flag into false, so the password row shows until tethering is set
        // true; this block also runs on a full pass.
        if ((dirtyFlags & 0x9L) != 0) {
            // Open networks (tethering mode) have no password row.
            ViewBindKt.setVisible(pwdRow(), !safeUnbox(mTetheringEnabled));
        }
    }

    /** The security choices: every one with 802.11ax, none of the WPA3 ones without it. */
    @NonNull
    private static List<SelectItem> encryptionOptions(boolean supportAx) {
        List<SelectItem> options = new ArrayList<>();
        for (SelectItem option : Constant.Wifi.Companion.getEncryptionList()) {
            // With ax support every entry passes; without it, any entry whose value starts with
            // "sae" is dropped, and the shared list's order is kept.
            if (supportAx || !option.getValue().startsWith("sae")) {
                options.add(option);
            }
        }
        return options;
    }

    /** The row holding the password input and its show-password icon. */
    @NonNull
    private View pwdRow() {
        // Hiding this parent, rather than the field alone, is what removes the icon along with it.
        return (View) inputSsidPwd.getParent();
    }
}
