/*
 * Inflates the IPsec page and exposes its root scroll view, policy container and add button as
 * fields that calling code uses directly. No layouts are included and no variables are bound, so
 * each binding pass only clears the single dirty bit.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.activity_vpn_ipsec, built by the mapper. The IPsec page.
 * The page looks up the policy rows' container and the add button; nothing is bound.
 */
public class ActivityVpnIpsecBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 come from these ids, and slot 0 is the root, which gives the three-slot
        // array read in the constructor.
        sViewsWithIds.put(R.id.policy_container, 1);
        sViewsWithIds.put(R.id.add_policy_button, 2);
    }

    public final ScrollView mboundView0;

    public final LinearLayout policyContainer;

    public final AppCompatButton addPolicyButton;
    /**
     * The constructor's invalidateAll overwrites this with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityVpnIpsecBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityVpnIpsecBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ScrollView) bindings[0];
        this.policyContainer = (LinearLayout) bindings[1];
        this.addPolicyButton = (AppCompatButton) bindings[2];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityVpnIpsecBinding inflate(LayoutInflater inflater) {
        // Uses the default component from BindingScope; the overload below lets a caller pass its
        // own.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ActivityVpnIpsecBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached: the caller adds getRoot() to its hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_ipsec, null, false, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues a pass whose only effect is clearing the bit set above.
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
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since there are no expressions to evaluate. After
        // it, hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
