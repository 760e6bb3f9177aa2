/*
 * Wraps activity_phone_account for AccountDetailBinding: three included item_info_value_click rows
 * fill slots 1 to 3, and the logout button fills slot 4. The only variable is the phone string,
 * set by setPhone or by setVariable with id 42. Dirty bit 0x1 marks a new phone and bit 0x2 a full
 * rebind. executeBindings pushes the phone into phoneItem, sets the three row titles on a full
 * rebind, then runs each row's own pending bindings. Every lifecycle call is also forwarded to the
 * three rows.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_phone_account. Binds the phone number into the phone row.
 */
public class ActivityPhoneAccountBinding extends AccountDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"item_info_value_click", "item_info_value_click", "item_info_value_click"}, new int[] {1, 2, 3}, new int[] {R.layout.item_info_value_click, R.layout.item_info_value_click, R.layout.item_info_value_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logout_button, 4);
    }

    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityPhoneAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPhoneAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 arrive as the row bindings and are registered as contained once super has
        // stored them.
        super(bindingComponent, root, 0, (ContentContainer) bindings[1], (ContentContainer) bindings[2], (ContentContainer) bindings[3], (AppCompatButton) bindings[4]);
        setContainedBinding(this.phoneItem);
        setContainedBinding(this.passwordItem);
        setContainedBinding(this.deleteAccountItem);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. The phone is still rebound because executeBindings
            // tests with mask 0x3, so dropping an earlier phone bit here loses nothing.
            mDirtyFlags = 0x2L;
        }
        phoneItem.invalidateAll();
        passwordItem.invalidateAll();
        deleteAccountItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (phoneItem.hasPendingBindings()) {
            return true;
        }
        if (passwordItem.hasPendingBindings()) {
            return true;
        }
        if (deleteAccountItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A non-String value for id 42 throws ClassCastException at the cast; null passes through.
        if (42 == variableId) {
            setPhone((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhone(String phone) {
        this.mPhone = phone;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that property 42 changed before scheduling the rebind that applies it.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        phoneItem.setLifecycleOwner(lifecycleOwner);
        passwordItem.setLifecycleOwner(lifecycleOwner);
        deleteAccountItem.setLifecycleOwner(lifecycleOwner);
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
        String phone = mPhone;
        // After setPhone alone the flags are 0x1, so 0x1 & 0x3 binds the phone but 0x1 & 0x2 skips
        // the titles; after construction they are 0x2, so both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {
            phoneItem.setValue(phone);
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            phoneItem.setTitle(getRoot().getResources().getString(R.string.account_phone));
            passwordItem.setTitle(getRoot().getResources().getString(R.string.account_set_password));
            deleteAccountItem.setTitle(getRoot().getResources().getString(R.string.account_delete_button));
        }
        // Runs after the values are set so the rows apply them in this same pass.
        executeBindingsOn(phoneItem);
        executeBindingsOn(passwordItem);
        executeBindingsOn(deleteAccountItem);
    }
}
