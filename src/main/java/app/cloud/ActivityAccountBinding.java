/*
 * Fills the account page's views from the inflated layout and binds the username into accountText.
 * mDirtyFlags has two bits: 0x1 marks a new username and 0x2 a full rebind. executeBindings takes
 * and clears them under the lock, then writes the text and, on a full pass only, the two row
 * titles. The two included rows are contained bindings: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and the binding pass are each passed down to them.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for activity_account. Binds the account name into accountText.
 */
public class ActivityAccountBinding extends AccountManagerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the layout's binding count of 5, the same number given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both include tags sit under the root (index 0) and use the same item layout; their
        // bindings land in slots 2 and 3, which become itemSetPassword and itemDeleteAccount.
        sIncludes.setIncludes(0, new String[] {"item_info_value_click", "item_info_value_click"}, new int[] {2, 3}, new int[] {R.layout.item_info_value_click, R.layout.item_info_value_click});
        // Id lookups fill the other slots: account_text into 1 and btn_delete into 4, so slots 0
        // to 4 are all taken.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_text, 1);
        sViewsWithIds.put(R.id.btn_delete, 4);
    }

    public final LinearLayout mboundView0;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x2, a full rebind.
     */
    public long mDirtyFlags = -1L;

    public ActivityAccountBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 account text, 2 and 3 included rows, 4 delete button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (ContentContainer) bindings[2], (ContentContainer) bindings[3], (AppCompatButton) bindings[4]);
        // Must come before invalidateAll, which calls into the rows; contained rows pass their
        // rebind requests up to this binding.
        setContainedBinding(this.itemSetPassword);
        setContainedBinding(this.itemDeleteAccount);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Links this binding to the root so DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: a full rebind covers any pending username change, since
            // mask 0x3 in executeBindings includes bit 0x2.
            mDirtyFlags = 0x2L;
        }
        // The rows are invalidated too so their own views are redrawn on the same pass.
        itemSetPassword.invalidateAll();
        itemDeleteAccount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with pending work counts as pending here, because this binding's pass runs the
        // rows' passes.
        if (itemSetPassword.hasPendingBindings()) {
            return true;
        }
        if (itemDeleteAccount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 is the id setUsername reports through notifyPropertyChanged; any other id returns
        // false so the caller knows it was not used.
        if (10 == variableId) {
            setUsername((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUsername(String username) {
        this.mUsername = username;
        synchronized (this) {
            // ORs so a pending full rebind (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then schedules the rebind that writes the text.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The rows get the same owner so their bindings follow the same lifecycle as this one.
        itemSetPassword.setLifecycleOwner(lifecycleOwner);
        itemDeleteAccount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setUsername during the pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String username = mUsername;
        // Example: after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the text is
        // written (null until a name is set); after setUsername only 0x1 is set, so only this
        // branch runs and the titles are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.accountText, username);
        }
        // Fixed texts are set once, on the first pass after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // Titles come from string resources, read through the root view's resources.
            itemSetPassword.setTitle(getRoot().getResources().getString(R.string.account_set_password));
            itemDeleteAccount.setTitle(getRoot().getResources().getString(R.string.account_delete_button));
        }
        // Runs after the titles are set so the rows' passes see them on the same frame.
        executeBindingsOn(itemSetPassword);
        executeBindingsOn(itemDeleteAccount);
    }
}
