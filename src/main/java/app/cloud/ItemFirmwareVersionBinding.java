/*
 * Binds a firmware version row under ItemMeshVersionBinding and finds all nine views through their
 * binding tags. Slots 1 to 7 go to the superclass: the name, current version, latest version row
 * and text, the upgrade group, the upgrade button and the progress indicator. Slot 8, the
 * upgrading label, is kept here. The constructor clears every tag, tags the root with this binding
 * and requests a rebind. That rebind only clears mDirtyFlags, because nothing is bound.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Built by the mapper for item_firmware_version.
 */
public class ItemFirmwareVersionBinding extends ItemMeshVersionBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    /** The router's "upgrading" label, shown in place of the latest version while it upgrades. */
    public final AppCompatTextView tvUpgrading;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public ItemFirmwareVersionBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, all nine slots come from binding tags: the root in slot 0, seven
        // superclass views in slots 1 to 7 and the upgrading label in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemFirmwareVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout places in that slot. For example, slot 5
        // must hold a FrameLayout and slot 7 a ProgressBar, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (LinearLayout) bindings[3], (AppCompatTextView) bindings[4], (FrameLayout) bindings[5], (AppCompatImageView) bindings[6], (ProgressBar) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUpgrading = (AppCompatTextView) bindings[8];
        this.tvUpgrading.setTag(null);
        // These superclass fields were set by the super call above. Their tags are cleared only
        // now, after mapBindings has finished reading them.
        this.tvName.setTag(null);
        this.tvVersion.setTag(null);
        this.latestVersionRow.setTag(null);
        this.tvLatestVersion.setTag(null);
        this.upgradeAvailableGroup.setTag(null);
        this.btnUpgrade.setTag(null);
        this.upgradingIndicator.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable, so the row's text, visibility and progress are all set by the
        // screen through the public view fields.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
