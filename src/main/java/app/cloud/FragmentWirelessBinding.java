/*
 * Binds the wireless setup layout: a tip and, for each of three bands, an input_ssid field and a
 * btn_fill button, with the 5 and 6 GHz ones inside their own layouts. The static table gives each
 * view id a slot, and mapBindings fills a ten-slot array from the inflated tree. The private
 * constructor casts slots 1 to 9 into the base class's fields in slot order and keeps slot 0 as
 * the root. There are no variables, so invalidateAll and executeBindings only set and clear the
 * dirty flag.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.fragment_wireless, built by the binder mapper.
 */
public class FragmentWirelessBinding extends WirelessSetupBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1. The array size of 10 in the constructor must stay
        // one above the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 1);
        sViewsWithIds.put(R.id.input_ssid2, 2);
        sViewsWithIds.put(R.id.btn_fill2g, 3);
        sViewsWithIds.put(R.id.layout5g, 4);
        sViewsWithIds.put(R.id.input_ssid5, 5);
        sViewsWithIds.put(R.id.btn_fill5g, 6);
        sViewsWithIds.put(R.id.layout6g, 7);
        sViewsWithIds.put(R.id.input_ssid6, 8);
        sViewsWithIds.put(R.id.btn_fill6g, 9);
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public FragmentWirelessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentWirelessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast reads the slot the table gave that id. For example, R.id.input_ssid5 sits in
        // slot 5 and becomes the fifth view argument. Reordering either side hands the base the
        // wrong view or throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatEditText) bindings[2], (AppCompatButton) bindings[3], (LinearLayout) bindings[4], (AppCompatEditText) bindings[5], (AppCompatButton) bindings[6], (LinearLayout) bindings[7], (AppCompatEditText) bindings[8], (AppCompatButton) bindings[9]);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
