/*
 * Maps the inflated watchdog settings layout onto the fields its parent binding declares, and
 * fills in the fixed row labels. The constructor resolves every tagged view and included layout
 * into one twelve-slot array, hands the slots to the parent, and then starts a first full pass.
 * One dirty bit drives rebinding: invalidateAll sets it, and executeBindings takes it under the
 * lock, writes the four labels from resources and then flushes the four included bindings. The
 * layout exposes no variables, so only invalidateAll ever marks it dirty.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloud.ui.switches.PortGridView;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_watchdog_settings, built by the binder mapper.
 */
public class ActivityWatchdogSettingsBinding extends WatchdogSettingBinding {
    /**
     * Slot 1 hosts the port info card at slot 3, and slot 2 hosts the enable row and the two
     * inputs at slots 4 to 6. All twelve slots share one index space with sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots 7 to 11, so mapBindings can place views that carry no binding
     * expressions.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"item_info_click"}, new int[]{3}, new int[]{R.layout.item_info_click});
        sIncludes.setIncludes(2, new String[]{"item_info_switch_detail", "item_input_horizontal", "item_input_horizontal"}, new int[]{4, 5, 6}, new int[]{R.layout.item_info_switch_detail, R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_port_info, 7);
        sViewsWithIds.put(R.id.port_grid, 8);
        sViewsWithIds.put(R.id.text_selected, 9);
        sViewsWithIds.put(R.id.link_clear_select, 10);
        sViewsWithIds.put(R.id.link_select_all, 11);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * this class reads.
     */
    public long mDirtyFlags = -1L;

    public ActivityWatchdogSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityWatchdogSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects, so a change of view type
        // in the layout makes construction fail with ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[7], (PortGridView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (CardBinding) bindings[3], (LinearLayout) bindings[2], (SwitchRowBinding) bindings[4], (CredentialsBinding) bindings[5], (CredentialsBinding) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapping, now that the view is held
        // in a field.
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.layoutConfig.setTag(null);
        // Registering the includes ties them to this binding, so they are invalidated, flushed and
        // given a lifecycle owner along with it.
        setContainedBinding(this.layoutPortInfo);
        setContainedBinding(this.itemEnable);
        setContainedBinding(this.inputPeriod);
        setContainedBinding(this.inputThreshold);
        setRootTag(root);
        // Marks the labels as needed and schedules the first pass, so the rows are labelled
        // without any caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only flag this class uses and it already
            // means a full pass.
            mDirtyFlags = 0x1L;
        }
        layoutPortInfo.invalidateAll();
        itemEnable.invalidateAll();
        inputPeriod.invalidateAll();
        inputThreshold.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked outside the lock, so a child can still report pending work after
        // this binding's own flag is clear.
        return layoutPortInfo.hasPendingBindings() || itemEnable.hasPendingBindings() || inputPeriod.hasPendingBindings() || inputThreshold.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused and the caller learns the value
        // was not applied.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPortInfo.setLifecycleOwner(lifecycleOwner);
        itemEnable.setLifecycleOwner(lifecycleOwner);
        inputPeriod.setLifecycleOwner(lifecycleOwner);
        inputThreshold.setLifecycleOwner(lifecycleOwner);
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
            // Reading and clearing in one locked step means a concurrent invalidateAll is either
            // consumed by this pass or sets the flag again and schedules another.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A full pass gives each row its label.
            Resources res = getRoot().getResources();
            inputPeriod.setSecondValue(res.getString(R.string.watchdog_period));
            inputThreshold.setSecondValue(res.getString(R.string.watchdog_threshold));
            itemEnable.setPrimaryText(res.getString(R.string.watchdog_enable));
            layoutPortInfo.setTitle(res.getString(R.string.poe_port_info));
        }
        // Runs after the labels are written, so each child's flush applies the new text in this
        // same pass.
        executeBindingsOn(layoutPortInfo);
        executeBindingsOn(itemEnable);
        executeBindingsOn(inputPeriod);
        executeBindingsOn(inputThreshold);
    }
}
