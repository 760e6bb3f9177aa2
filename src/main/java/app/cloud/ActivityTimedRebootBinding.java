/*
 * Drives the timed reboot page through TimedRebootBinding. One Boolean, enabled, sets the switch's
 * checked state and whether the options layout is shown. Three included bindings live inside that
 * layout, and each lifecycle call goes to this binding first and then to dailyOption, weeklyOption
 * and timeOption. Two dirty bits are kept: 0x1 means enabled changed and 0x2 means a full
 * invalidate. executeBindings reads and clears both under the lock.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_timed_reboot. enabled sets the switch and shows or hides
 * the options.
 */
public class ActivityTimedRebootBinding extends TimedRebootBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The three includes sit inside slot 2, the options layout, not the root, and take slots
        // 3, 4 and 6; with ids at 1, 5 and 7 and the root at 0, all 8 slots are filled.
        sIncludes.setIncludes(2, new String[] {"item_info_click", "item_info_click", "item_info_value_click"}, new int[] {3, 4, 6}, new int[] {R.layout.item_info_click, R.layout.item_info_click, R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enable_switch, 1);
        sViewsWithIds.put(R.id.weekday_list, 5);
        sViewsWithIds.put(R.id.save_button, 7);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityTimedRebootBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityTimedRebootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwitchCompat) bindings[1], (LinearLayout) bindings[2], (CardBinding) bindings[3], (CardBinding) bindings[4], (RecyclerView) bindings[5], (ContentContainer) bindings[6], (AppCompatButton) bindings[7]);
        setContainedBinding(this.dailyOption);
        setContainedBinding(this.weeklyOption);
        setContainedBinding(this.timeOption);
        this.optionsLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set, yet executeBindings also reapplies enabled, because its checks test
            // 0x3.
            mDirtyFlags = 0x2L;
        }
        dailyOption.invalidateAll();
        weeklyOption.invalidateAll();
        timeOption.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dailyOption.hasPendingBindings()) {
            return true;
        }
        if (weeklyOption.hasPendingBindings()) {
            return true;
        }
        if (timeOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 is the same id that setEnabled passes to notifyPropertyChanged. A value of any other
        // type fails the cast, and any other id returns false so the caller knows it was not
        // taken.
        if (12 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // The field is written before the flag, so the rebind that follows reads the new value.
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dailyOption.setLifecycleOwner(lifecycleOwner);
        weeklyOption.setLifecycleOwner(lifecycleOwner);
        timeOption.setLifecycleOwner(lifecycleOwner);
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
        Boolean enabled = mEnabled;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so a null enabled unchecks the switch and hides the
            // options. For example, setEnabled(true) leaves the flags at 0x1: 0x1 & 0x3 is
            // non-zero, so the switch is checked and the layout shown, while 0x1 & 0x2 is zero, so
            // the title is left alone.
            this.enableSwitch.setChecked(safeUnbox(enabled));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE rather than INVISIBLE, so hidden options take no space.
            this.optionsLayout.setVisibility(safeUnbox(enabled) ? View.VISIBLE : View.GONE);
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            timeOption.setTitle(getRoot().getResources().getString(R.string.timed_reboot_time));
        }
        // Children run after timeOption has its title, and only their own dirty state decides what
        // they rebind.
        executeBindingsOn(dailyOption);
        executeBindingsOn(weeklyOption);
        executeBindingsOn(timeOption);
    }
}
