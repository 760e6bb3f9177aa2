/*
 * Gives DrawerDialogBinding its views from activity_drawer_menu. mapBindings fills sixteen slots.
 * Ten are plain views found by id, and five are item_info_value_click includes, whose bindings the
 * superclass stores as ContentContainer. Every operation fans out to those five child bindings:
 * invalidation, pending checks, the lifecycle owner and each pass. The first pass after
 * invalidateAll also sets each child's title from string resources. No variables are bound.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_drawer_menu. No variables are bound.
 */
public class ActivityDrawerMenuBinding extends DrawerDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The five includes sit under the root, slot 0, at slots 6, 12, 13, 14 and 15. Each slot
        // holds that include's binding, not a view.
        sIncludes.setIncludes(0, new String[] {"item_info_value_click", "item_info_value_click", "item_info_value_click", "item_info_value_click", "item_info_value_click"}, new int[] {6, 12, 13, 14, 15}, new int[] {R.layout.item_info_value_click, R.layout.item_info_value_click, R.layout.item_info_value_click, R.layout.item_info_value_click, R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        // The id slots fill 1–5 and 7–11, around include slot 6.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.account_row, 3);
        sViewsWithIds.put(R.id.account_name, 4);
        sViewsWithIds.put(R.id.login_hint, 5);
        sViewsWithIds.put(R.id.device_type_group, 7);
        sViewsWithIds.put(R.id.router_radio, 8);
        sViewsWithIds.put(R.id.router_count, 9);
        sViewsWithIds.put(R.id.switch_radio, 10);
        sViewsWithIds.put(R.id.switch_count, 11);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityDrawerMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, 0 to 15. This count must equal the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityDrawerMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views and includes are passed by position. Slots 6 and 12–15 must be
        // item_info_value_click bindings for the ContentContainer casts to succeed.
        super(bindingComponent, root, 0, (View) bindings[1], (AppCompatImageView) bindings[2], (LinearLayout) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (ContentContainer) bindings[6], (RadioGroup) bindings[7], (RadioButton) bindings[8], (AppCompatTextView) bindings[9], (RadioButton) bindings[10], (AppCompatTextView) bindings[11], (ContentContainer) bindings[12], (ContentContainer) bindings[13], (ContentContainer) bindings[14], (ContentContainer) bindings[15]);
        // Each child is registered with this binding so its rebind requests go through here. All
        // five must be registered for the executeBindingsOn calls below to cover them.
        setContainedBinding(this.accountBanner);
        setContainedBinding(this.languageItem);
        setContainedBinding(this.accessibilityItem);
        setContainedBinding(this.faqItem);
        setContainedBinding(this.aboutItem);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, so the first pass writes the titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag. When set, it makes the next pass write the titles again.
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated too, so one call refreshes the whole drawer.
        accountBanner.invalidateAll();
        languageItem.invalidateAll();
        accessibilityItem.invalidateAll();
        faqItem.invalidateAll();
        aboutItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes the drawer count as pending. The checks stop at the
        // first true.
        if (accountBanner.hasPendingBindings()) {
            return true;
        }
        if (languageItem.hasPendingBindings()) {
            return true;
        }
        if (accessibilityItem.hasPendingBindings()) {
            return true;
        }
        if (faqItem.hasPendingBindings()) {
            return true;
        }
        if (aboutItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id returns false.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        accountBanner.setLifecycleOwner(lifecycleOwner);
        languageItem.setLifecycleOwner(lifecycleOwner);
        accessibilityItem.setLifecycleOwner(lifecycleOwner);
        faqItem.setLifecycleOwner(lifecycleOwner);
        aboutItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no rebind is triggered by field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A new invalidateAll during the
            // pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: the constructor's invalidateAll leaves the flags at 1, and 1 & 0x1 is
            // nonzero, so all five titles are set. On a later pass without invalidation the flags
            // are 0 and this block is skipped.
            accountBanner.setTitle(getRoot().getResources().getString(R.string.drawer_sign_in_banner));
            languageItem.setTitle(getRoot().getResources().getString(R.string.drawer_language));
            accessibilityItem.setTitle(getRoot().getResources().getString(R.string.drawer_accessibility));
            faqItem.setTitle(getRoot().getResources().getString(R.string.drawer_faq));
            aboutItem.setTitle(getRoot().getResources().getString(R.string.drawer_about));
        }
        // Each child runs its own pending bindings within this pass, after its title is set.
        executeBindingsOn(accountBanner);
        executeBindingsOn(languageItem);
        executeBindingsOn(accessibilityItem);
        executeBindingsOn(faqItem);
        executeBindingsOn(aboutItem);
    }
}
