package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alvonia.cloud.data.WirelessItem;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.input_ssid_setting_mlo, built by the binder mapper: the multi-link network's
 * rows, with the list of bands it joins.
 */
public class InputSsidSettingMloBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.switch_enable, 2);
        sViewsWithIds.put(R.id.input_ssid, 3);
        sViewsWithIds.put(R.id.input_ssid_pwd, 4);
        sViewsWithIds.put(R.id.btn_pwd, 5);
        sViewsWithIds.put(R.id.switch_hidden, 6);
        sViewsWithIds.put(R.id.rv_bands, 7);
        sViewsWithIds.put(R.id.btn_advanced, 8);
    }
    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final SwitchCompat switchEnable;

    @NonNull
    public final AppCompatEditText inputSsid;

    @NonNull
    public final AppCompatEditText inputSsidPwd;

    @NonNull
    public final AppCompatImageView btnPwd;

    @NonNull
    public final SwitchCompat switchHidden;

    @NonNull
    public final RecyclerView rvBands;

    @NonNull
    public final AppCompatTextView btnAdvanced;

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    /** The multi-link network the rows show and edit. */
    @Nullable
    public WirelessItem wirelessItem;

    public InputSsidSettingMloBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private InputSsidSettingMloBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (AppCompatTextView) bindings[1];
        this.switchEnable = (SwitchCompat) bindings[2];
        this.inputSsid = (AppCompatEditText) bindings[3];
        this.inputSsidPwd = (AppCompatEditText) bindings[4];
        this.btnPwd = (AppCompatImageView) bindings[5];
        this.switchHidden = (SwitchCompat) bindings[6];
        this.rvBands = (RecyclerView) bindings[7];
        this.btnAdvanced = (AppCompatTextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
        // Two-way: what is typed goes back into the bound network, as its name and its key.
        inputSsid.addTextChangedListener(new WriteBack(true));
        inputSsidPwd.addTextChangedListener(new WriteBack(false));
    }

    /** Writes a field's text into the bound network (its ssid, or its key). */
    private final class WriteBack implements android.text.TextWatcher {
        private final boolean ssidField;

        WriteBack(boolean ssidField) {
            this.ssidField = ssidField;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            WirelessItem item = wirelessItem;
            if (item == null) {
                return;
            }
            if (ssidField) {
                item.setSsid(s.toString());
            } else {
                item.setKey(s.toString());
            }
        }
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WirelessItem item = wirelessItem;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // The network fills the rows; a disabled flag of 1 turns it off, hidden 1 hides it.
            inputSsid.setText(item.getSsid());
            inputSsidPwd.setText(item.getKey());
            switchEnable.setChecked(item.getDisabled() == null || item.getDisabled() != 1);
            switchHidden.setChecked(item.getHidden() != null && item.getHidden() == 1);
        }
    }

    /** Binds the multi-link network the rows show. */
    public void setItem(@Nullable WirelessItem value) {
        this.wirelessItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }
}
