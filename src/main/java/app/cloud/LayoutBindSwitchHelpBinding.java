/*
 * Gives the switch-list header's code direct references to its prompt, buttons and account rows,
 * all found by id in one walk over the root. The public constructor has mapBindings fill an
 * eight-slot array, placing each view at the index sViewsWithIds gives its id, and the private
 * constructor casts each slot to its field. Nothing is bound, so mDirtyFlags only records whether
 * a pass is pending, and executeBindings just clears it.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Built by the mapper for layout_bind_switch_help: the header of the switch list, with the prompt,
 * the login button, the two add buttons shown while logged in and the refresh button.
 */
public class LayoutBindSwitchHelpBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is always the root, so ids start at 1; the highest index, 7, is why the array size
     * passed below is 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prompt_text, 1);
        sViewsWithIds.put(R.id.login_button, 2);
        sViewsWithIds.put(R.id.account_view, 3);
        sViewsWithIds.put(R.id.scan_add_button, 4);
        sViewsWithIds.put(R.id.sn_add_button, 5);
        sViewsWithIds.put(R.id.logout_view, 6);
        sViewsWithIds.put(R.id.refresh_button, 7);
    }

    public final LinearLayout mboundView0;
    public final AppCompatTextView promptText;
    public final AppCompatButton loginButton;
    public final LinearLayout accountView;
    public final AppCompatButton scanAddButton;
    public final AppCompatButton snAddButton;
    public final LinearLayout logoutView;
    public final AppCompatButton refreshButton;
    /** Bit 0x1: a full rebind; no variables. */
    public long mDirtyFlags = -1L;

    public LayoutBindSwitchHelpBinding(DataBindingComponent bindingComponent, View root) {
        // The count must cover every slot from 0 to 7, because each index in sViewsWithIds is a
        // position in the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutBindSwitchHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is reset; the other views were located by id rather than by tag, so
        // their tags are left as the layout set them.
        this.mboundView0.setTag(null);
        // Each cast must match the view type at that index, or construction fails with a
        // ClassCastException; for example, slot 1 must be the text view and slots 2, 4, 5 and 7
        // buttons.
        this.promptText = (AppCompatTextView) bindings[1];
        this.loginButton = (AppCompatButton) bindings[2];
        this.accountView = (LinearLayout) bindings[3];
        this.scanAddButton = (AppCompatButton) bindings[4];
        this.snAddButton = (AppCompatButton) bindings[5];
        this.logoutView = (LinearLayout) bindings[6];
        this.refreshButton = (AppCompatButton) bindings[7];
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first pass, which only resets the flag to 0.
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
            // The flag stays non-zero from construction until the first executeBindings, so a
            // freshly built binding reports a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables, so a caller can
        // tell the value was not taken.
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
