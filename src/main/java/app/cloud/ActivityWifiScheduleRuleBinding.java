/*
 * Binds the Wi-Fi schedule rule layout by mapping its views and three included rows into the
 * parent binding's fields. The parent receives the mapped slots in its constructor order, and the
 * three includes are registered as contained so that invalidation, the lifecycle owner and
 * flushing reach them. No text or values are bound in this class: executeBindings only clears the
 * dirty flag and flushes the contained bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloud.ui.view.AutoFixLayout;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_wifi_schedule_rule, built by the binder mapper: a Wi-Fi schedule's
 * start and end time rows, its on/off row, the day list, and the delete and save actions.
 */
public class ActivityWifiScheduleRuleBinding extends AutoFixListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the AutoFixLayout, contains two item_info_value_click rows at slots 2 and 3 and
        // a switch row at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"item_info_value_click", "item_info_value_click", "item_info_switch_detail"}, new int[]{2, 3, 4}, new int[]{R.layout.item_info_value_click, R.layout.item_info_value_click, R.layout.item_info_switch_detail});
        sViewsWithIds = new SparseIntArray();
        // Plain-id views take slots 5 to 11, after the includes.
        sViewsWithIds.put(R.id.background_view, 5);
        sViewsWithIds.put(R.id.divider_view, 6);
        sViewsWithIds.put(R.id.counter_text, 7);
        sViewsWithIds.put(R.id.content_layout, 8);
        sViewsWithIds.put(R.id.list_view, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.subtitle_text, 11);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityWifiScheduleRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityWifiScheduleRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 2 and 3 are cast to ContentContainer and slot 4 to SwitchRowBinding; a change to
        // the included layouts' binding types makes construction fail here.
        super(bindingComponent, root, 0, (View) bindings[5], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (RecyclerView) bindings[9], (ContentContainer) bindings[2], (ContentContainer) bindings[3], (View) bindings[6], (ConstraintLayout) bindings[8], (SwitchRowBinding) bindings[4], (AutoFixLayout) bindings[1], (AppCompatTextView) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The AutoFixLayout hosting the includes also carried a mapping tag, which is cleared once
        // it is held in a field.
        this.autoFixList.setTag(null);
        // Registers the three contained bindings so this binding's passes and lifecycle owner
        // reach them.
        setContainedBinding(this.headerSection);
        setContainedBinding(this.footerSection);
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        headerSection.invalidateAll();
        footerSection.invalidateAll();
        emptyState.invalidateAll();
        // The children are invalidated first, so the pass scheduled here finds work in them to
        // flush.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any contained row with pending work keeps this binding reported as pending.
        return headerSection.hasPendingBindings() || footerSection.hasPendingBindings() || emptyState.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears without reading, since there are no labels or variables whose bits matter.
            mDirtyFlags = 0;
        }
        // Flushes the three rows, which bind their own content.
        executeBindingsOn(headerSection);
        executeBindingsOn(footerSection);
        executeBindingsOn(emptyState);
    }
}
