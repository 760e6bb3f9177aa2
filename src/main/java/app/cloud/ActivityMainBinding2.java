/*
 * Fills ActivityMainBinding with the cellular setup views: two included selection rows as
 * leftPanel and rightPanel, their FrameLayout containers, and a title, label and value text. Four
 * LiveData values from the view model are observed in local slots 0 to 3, and each sets its own
 * dirty bit. setViewModel and invalidateAll set the wider bits that refresh everything.
 * executeBindings then sets options, chosen values and visibility in a fixed order, and finally
 * runs both rows' own bindings.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.alvonia.cloud.data.CellularConfig;
import com.alvonia.cloud.ui.view.ViewBindKt;
import com.alvonia.cloudapp.R;

import java.util.List;

/**
 * Binding for R.layout.activity_main, built by the mapper: the cellular setup step that
 * ActivityMainBinding describes, with the ISP and SIM slot rows and a container per SIM. Its
 * variable 59 is the step's QuickSetupViewModel: the rows offer its ISP (brandInfo) and SIM slot
 * (productInfo) lists with the router's config (cellularConfig) chosen, and the SIM forms show
 * while the ISP is entered by hand (manualIsp).
 */
public class ActivityMainBinding2 extends ActivityMainBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, the two selection rows at 1 and 2, then the title,
        // containers, label and value found by id at 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"item_input_selection", "item_input_selection"}, new int[] {1, 2}, new int[] {R.layout.item_input_selection, R.layout.item_input_selection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.sim1_container, 4);
        sViewsWithIds.put(R.id.sim2_container, 5);
        sViewsWithIds.put(R.id.label_view, 6);
        sViewsWithIds.put(R.id.value_view, 7);
    }

    public final LinearLayout mboundView0;
    public QuickSetupViewModel mViewModel;
    /** 0x1 ISP list, 0x2 SIM slot list, 0x4 config, 0x8 manual ISP, 0x10 view model, 0x20 all. */
    public long mDirtyFlags = -1L;

    public ActivityMainBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots, one for each LiveData read in executeBindings; the views go in the
        // superclass's parameter order.
        super(bindingComponent, root, 4, (AppCompatTextView) bindings[3], (StatusBinding) bindings[1], (StatusBinding) bindings[2], (FrameLayout) bindings[4], (FrameLayout) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7]);
        setContainedBinding(this.leftPanel);
        setContainedBinding(this.rightPanel);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMainBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityMainBinding2 inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, but every block in executeBindings tests for it, so the whole
            // screen is rebound.
            mDirtyFlags = 0x20L;
        }
        leftPanel.invalidateAll();
        rightPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either row having work pending counts as pending for the screen.
        return leftPanel.hasPendingBindings() || rightPanel.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 59 are refused; for 59 the value must be a QuickSetupViewModel or null,
        // or the cast throws.
        if (59 != variableId) {
            return false;
        }
        setViewModel((QuickSetupViewModel) variable);
        return true;
    }

    public void setViewModel(QuickSetupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every data mask in executeBindings includes 0x10, so a new model reruns all of them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leftPanel.setLifecycleOwner(lifecycleOwner);
        rightPanel.setLifecycleOwner(lifecycleOwner);
    }

    /** Local field n is the view model's list or value of bit 1 << n. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, in slots 0 to 3 is handled.
        // Example: slot 2, the config, sets 1L << 2 = 0x4.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so a LiveData change during this pass sets a bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuickSetupViewModel viewModel = mViewModel;
        // Fixed titles are set once, on the first pass after invalidateAll: the ISP row on the
        // left panel, the SIM slot row on the right.
        if ((dirtyFlags & 0x20L) != 0) {
            leftPanel.setTitle(getRoot().getResources().getString(R.string.cellular_isp));
            rightPanel.setTitle(getRoot().getResources().getString(R.string.sim_slot));
        }
        // Mask 0x31 is the ISP list bit 0x1 plus the model bit 0x10 and the full bit 0x20; a
        // change to the SIM slot list alone (0x2) skips this block.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<List<SelectItem>> isps = viewModel != null ? viewModel.getBrandInfo() : null;
            // Re-registers slot 0 to follow the current model's LiveData; with no model or value,
            // the row is given null options.
            updateLiveDataRegistration(0, isps);
            leftPanel.setOptions(isps != null ? isps.getValue() : null);
        }
        // Same as above with the SIM slot bit 0x2 in place of 0x1.
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<List<SelectItem>> slots = viewModel != null ? viewModel.getProductInfo() : null;
            updateLiveDataRegistration(1, slots);
            rightPanel.setOptions(slots != null ? slots.getValue() : null);
        }
        // The lists go in first, so the router's ISP and SIM slot are picked from them.
        if ((dirtyFlags & 0x37L) != 0) {
            // Mask 0x37 also includes both list bits, so the chosen values are set again after
            // either list changes; a null config leaves the selections untouched.
            LiveData<CellularConfig> configData = viewModel != null ? viewModel.getCellularConfig() : null;
            updateLiveDataRegistration(2, configData);
            CellularConfig config = configData != null ? configData.getValue() : null;
            if (config != null) {
                leftPanel.setValue(config.getIsp());
                rightPanel.setValue(config.getSimslot());
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Mask 0x38 covers the manual-ISP bit 0x8 plus the model and full bits; a missing flag
            // unboxes to false and hides all four views.
            LiveData<Boolean> manualData = viewModel != null ? viewModel.getManualIsp() : null;
            updateLiveDataRegistration(3, manualData);
            boolean manual = ViewDataBinding.safeUnbox(manualData != null ? manualData.getValue() : null);
            ViewBindKt.setVisible(labelView, manual);
            ViewBindKt.setVisible(leftPanelContainer, manual);
            ViewBindKt.setVisible(valueView, manual);
            ViewBindKt.setVisible(rightPanelContainer, manual);
        }
        // Both rows run their own pending bindings last, after titles, options and values were
        // handed to them.
        executeBindingsOn(leftPanel);
        executeBindingsOn(rightPanel);
    }
}
