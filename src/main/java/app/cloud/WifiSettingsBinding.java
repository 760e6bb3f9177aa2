/*
 * Concrete data binding for the Wi-Fi settings layout. It maps thirteen view slots, among them a
 * title bar, three wireless item rows and a switch row, onto ActivityGuestWifiBinding. Four
 * setters store isEnable, wifiConfig, isShowAdvanced and isShowHint; each sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings copies and clears the flags, updates only the
 * views whose masks match, and then runs the five included bindings. invalidateAll sets bit 0x200,
 * which every mask contains, so the next pass refreshes everything.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.data.WifiConfig;
import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

public class WifiSettingsBinding extends ActivityGuestWifiBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;
    // views
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutMiddle;
    @NonNull
    public final ConstraintLayout layoutBottom;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x200.
     */
    public long mDirtyFlags = -1L;

    static {
        // Thirteen slots. Slot 1 includes a title bar into slot 3. Slot 2 includes three
        // input_ssid_setting_new layouts into slots 4 to 6 and an item_info_switch_detail layout
        // into slot 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        final String[] ssids = new String[]{"input_ssid_setting_new", "input_ssid_setting_new", "input_ssid_setting_new", "item_info_switch_detail"};
        final int[] ids = new int[]{4, 5, 6, 7};
        final int[] layouts = new int[]{R.layout.input_ssid_setting_new, R.layout.input_ssid_setting_new, R.layout.input_ssid_setting_new, R.layout.item_info_switch_detail};
        INCLUDES.setIncludes(1, new String[]{"title_bar_transparent"}, new int[]{3}, new int[]{R.layout.title_bar_transparent});
        INCLUDES.setIncludes(2, ssids, ids, layouts);

        // Views found by id fill slots 8 to 12.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.P9, 8);
        SPARSE_VIEW_IDS.put(R.id.W3, 9);
        SPARSE_VIEW_IDS.put(R.id.r3, 10);
        SPARSE_VIEW_IDS.put(R.id.F, 11);
        SPARSE_VIEW_IDS.put(R.id.b1, 12);
    }

    public WifiSettingsBinding(@Nullable final DataBindingComponent component, @NonNull final View view) {
        this(component, view, mapBindings(component, view, 13, INCLUDES, SPARSE_VIEW_IDS));
    }

    public WifiSettingsBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // The 5 is the number of observed included bindings, one per case in onFieldChange. Slots
        // 4, 5 and 6 become the three wireless item bindings and slot 7 the switch row. The order
        // of these arguments, not any name, decides which superclass field receives which view.
        super(component, view, 5
                , (View) bindings[11], (AppCompatTextView) bindings[12], (SwitchRowBinding) bindings[7], (AppCompatTextView) bindings[10], (AppCompatImageView) bindings[9]
                , (WirelessItemBinding) bindings[6], (WirelessItemBinding) bindings[5], (WirelessItemBinding) bindings[4], (ScrollView) bindings[8], (TitleBarBinding3) bindings[3]
        );
        // Each included binding is registered here as a child, so the base class treats it as part
        // of this binding.
        this.setContainedBinding(this.layoutAccessFilter);
        // The root and the two layouts that hold the includes; their tags are cleared once
        // mapBindings has used them.
        this.layoutTop = (ConstraintLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.layoutMiddle = (ConstraintLayout) bindings[1];
        this.layoutMiddle.setTag(null);
        this.layoutBottom = (ConstraintLayout) bindings[2];
        this.layoutBottom.setTag(null);
        this.setContainedBinding(this.layoutWlan02);
        this.setContainedBinding(this.layoutWlan12);
        this.setContainedBinding(this.layoutWlan22);
        this.setContainedBinding(this.layoutTitleBar);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each included binding has its own local field id and dirty bit, from 0x1 for id 0 up to
        // 0x10 for id 4.
        switch (localFieldId) {
            case 0:
                return onChangeSsidFirst((WirelessItemBinding) object, fieldId);
            case 1:
                return onChangeItemInfo((SwitchRowBinding) object, fieldId);
            case 2:
                return onChangeTitleBar((TitleBarBinding3) object, fieldId);
            case 3:
                return onChangeSsidSecond((WirelessItemBinding) object, fieldId);
            case 4:
                return onChangeSsidThird((WirelessItemBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeSsidFirst(WirelessItemBinding object, int fieldId) {
        // Only fieldId 0 counts; returning true tells the base class that the change matters.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        return true;
    }

    public final boolean onChangeItemInfo(SwitchRowBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        return true;
    }

    private boolean onChangeTitleBar(TitleBarBinding3 object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        return true;
    }

    public final boolean onChangeSsidSecond(WirelessItemBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        return true;
    }

    public final boolean onChangeSsidThird(WirelessItemBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Pushed to all five included bindings so each observes the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutTitleBar.setLifecycleOwner(lifecycleOwner);
        this.layoutWlan22.setLifecycleOwner(lifecycleOwner);
        this.layoutWlan12.setLifecycleOwner(lifecycleOwner);
        this.layoutWlan02.setLifecycleOwner(lifecycleOwner);
        this.layoutAccessFilter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object object) {
        // Each known variable id goes to one setter and returns true; any other id returns false.
        // A value of the wrong type fails the cast with a ClassCastException.
        if (30 == variableId) {
            setEnabled((Boolean) object);
        } else if (61 == variableId) {
            this.setWifiConfig((WifiConfig) object);
        } else if (17 == variableId) {
            setShowAdvanced((Boolean) object);
        } else if (54 == variableId) {
            setShowHint((Boolean) object);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock (0x80
     * here), notify observers of the property, then schedule executeBindings.
     */
    public void setShowAdvanced(@Nullable final Boolean isShowAdvanced) {
        this.isShowAdvanced = isShowAdvanced;
        synchronized (this) {
            this.mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Bit 0x20 drives only the visibility of layoutWlan12.
     */
    public void setEnabled(@Nullable final Boolean isEnable) {
        this.isEnable = isEnable;
        synchronized (this) {
            this.mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Bit 0x100 drives only the visibility of the access-filter row.
     */
    public void setShowHint(@Nullable final Boolean isShowHint) {
        this.isShowHint = isShowHint;
        synchronized (this) {
            this.mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Bit 0x40 makes executeBindings read all three items and their titles from the config again.
     */
    public void setWifiConfig(@Nullable final WifiConfig wifiConfig) {
        this.wifiConfig = wifiConfig;
        synchronized (this) {
            this.mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String item1i18name = null;
        String item2i18name = null;
        String item1 = null;
        String compoundStr2 = null;
        WirelessItem item2 = null;
        WirelessItem item1value = null;
        String compoundStr1 = null;
        String compoundStr3 = null;
        WirelessItem item1value2 = null;
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final Boolean eable = this.isEnable;
        final WifiConfig wifiConfig = this.wifiConfig;
        final Boolean hint = this.isShowHint;
        final Boolean advanced = this.isShowAdvanced;
        // Each mask pairs one setter's bit with 0x200. For example, after only setEnabled the
        // flags are 0x20, so temEnable is 0x20, temItem is 0, and only the visibility of
        // layoutWlan12 is updated.
        final long temEnable = (dirtyFlags & 0x220);
        // layoutWlan12 is visible when isEnable is false or null, because safeUnbox turns null
        // into false. When the mask is clear, the value isn't used.
        final boolean enable = temEnable != 0x0 && !ViewDataBinding.safeUnbox(eable);
        final long temItem = (dirtyFlags & 0x240);
        if (temItem != 0) {
            // A null config leaves all three items null, and each name is read only from a
            // non-null item.
            if (wifiConfig != null) {
                item2 = wifiConfig.getWlan22();
                item1value = wifiConfig.getWlan02();
                item1value2 = wifiConfig.getWlan12();
            }
            if (item2 != null) {
                item1i18name = item2.getI18name();
            }
            if (item1value != null) {
                item2i18name = item1value.getI18name();
            }
            if (item1value2 != null) {
                item1 = item1value2.getI18name();
            }
            // layoutWlan02 takes getWlan02, layoutWlan12 takes getWlan12, and layoutWlan22 takes
            // getWlan22. Keep each title and item on the same row.
            compoundStr3 = item1i18name + " Wi-Fi";
            compoundStr1 = item2i18name + " Wi-Fi";
            compoundStr2 = item1 + " Wi-Fi";
        }
        final long advancedMask = (dirtyFlags & 0x280);
        final long hintMask = (dirtyFlags & 0x300);
        // Runs only after invalidateAll: it sets the access-filter texts from string resources and
        // marks all three wireless rows as selected and visible.
        if ((dirtyFlags & 0x200) != 0) {
            this.layoutAccessFilter.setPrimaryText(getRoot().getResources().getString(R.string.e));
            this.layoutAccessFilter.setSecondaryText(getRoot().getResources().getString(R.string.f));
            this.layoutWlan02.setSelected(true);
            this.layoutWlan02.setVisible(true);
            this.layoutWlan12.setSelected(true);
            this.layoutWlan12.setVisible(true);
            this.layoutWlan22.setSelected(true);
            this.layoutWlan22.setVisible(true);
        }
        if (hintMask != 0) {
            // A null isShowHint unboxes to false, so the row is hidden.
            ViewBindKt.setVisible(this.layoutAccessFilter.getRoot(), ViewDataBinding.safeUnbox(hint));
        }
        if (temItem != 0) {
            // Each row gets its title and its item from the same config getter; both were computed
            // above only when the mask is set.
            this.layoutWlan02.setSsid(compoundStr1);
            this.layoutWlan02.setItem(item1value);
            this.layoutWlan12.setSsid(compoundStr2);
            this.layoutWlan12.setItem(item1value2);
            this.layoutWlan22.setSsid(compoundStr3);
            this.layoutWlan22.setItem(item2);
        }
        if (temEnable != 0) {
            ViewBindKt.setVisible(this.layoutWlan12.getRoot(), enable);
        }
        if (advancedMask != 0) {
            // layoutWlan22 follows isShowAdvanced directly, with null counting as false.
            ViewBindKt.setVisible(this.layoutWlan22.getRoot(), ViewDataBinding.safeUnbox(advanced));
        }
        // The children run on every pass, whatever the flags, so their own pending changes are
        // applied too.
        ViewDataBinding.executeBindingsOn(this.layoutTitleBar);
        ViewDataBinding.executeBindingsOn(this.layoutWlan22);
        ViewDataBinding.executeBindingsOn(this.layoutWlan12);
        ViewDataBinding.executeBindingsOn(this.layoutWlan02);
        ViewDataBinding.executeBindingsOn(this.layoutAccessFilter);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each child in order; the first one that is pending
        // ends the check.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutTitleBar.hasPendingBindings()) {
            return true;
        }
        if (this.layoutWlan22.hasPendingBindings()) {
            return true;
        }
        if (this.layoutWlan12.hasPendingBindings()) {
            return true;
        }
        if (this.layoutWlan02.hasPendingBindings()) {
            return true;
        }
        return this.layoutAccessFilter.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: earlier bits are replaced by 0x200, which every mask in
            // executeBindings includes. For example, 0x200 & 0x240 is non-zero, so the items are
            // reloaded.
            this.mDirtyFlags = 0x200;
        }
        this.layoutTitleBar.invalidateAll();
        this.layoutWlan22.invalidateAll();
        this.layoutWlan12.invalidateAll();
        this.layoutWlan02.invalidateAll();
        this.layoutAccessFilter.invalidateAll();
        super.requestRebind();
    }
}
