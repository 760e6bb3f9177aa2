/*
 * Binds the switch settings fragment directly on ViewDataBinding, keeping its two header icons and
 * the settings list as its own fields under a FrameLayout root. inflate builds the layout with the
 * default binding component and casts the result to this class. The public constructor has
 * mapBindings fill a four-slot array, which the private constructor then unpacks. There are no
 * variables or includes, so a rebind only clears the dirty flag.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_switch_settings, built by the binder mapper: the switch
 * settings tab, a header icon for the basic and for the feature settings above the list their
 * cards are added to.
 */
public class FragmentSwitchSettingsBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basic_header_icon, 1);
        sViewsWithIds.put(R.id.feature_header_icon, 2);
        // The slot order must match the reads in the private constructor: slots 1 and 2 are the
        // icons, and slot 3 is the list.
        sViewsWithIds.put(R.id.settings_list, 3);
    }

    @NonNull
    public final AppCompatImageView basicHeaderIcon;
    @NonNull
    public final AppCompatImageView featureHeaderIcon;
    @NonNull
    public final LinearLayout settingsList;
    @NonNull
    public final FrameLayout mboundView0;
    /**
     * All bits are set at the start; the constructor's call to invalidateAll replaces them with
     * bit 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentSwitchSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSwitchSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero observed fields, since the layout binds no expressions.
        super(bindingComponent, root, 0);
        this.basicHeaderIcon = (AppCompatImageView) bindings[1];
        this.featureHeaderIcon = (AppCompatImageView) bindings[2];
        this.settingsList = (LinearLayout) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag now that the root is held in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns a binding whose root is detached from any parent. The return type relies on
     * inflateInternal producing this class for the layout.
     */
    @NonNull
    public static FragmentSwitchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_switch_settings, null, false, BindingScope.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only while the dirty flag is set, because there are no child bindings to ask.
     */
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
        // The rebind does no view work; it only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
