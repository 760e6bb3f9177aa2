/*
 * Binds a form made of five included item_input_horizontal rows that the superclass holds as
 * inputIp, inputNetmask, inputGateway, inputDns1 and inputDns2. The constructor maps six slots and
 * passes slots 1 to 5 to StaticIpInputBinding. It then registers each row as a contained binding
 * and requests a full rebind. invalidateAll, hasPendingBindings and setLifecycleOwner all fan out
 * to the five rows. executeBindings writes each row's label from string resources on a full pass,
 * then runs the rows' own pending bindings.
 */
package app.cloud;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.input_static_ip, built by the binder mapper.
 */
public class InputStaticIpBinding extends StaticIpInputBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The size 6 matches the array that mapBindings fills: the root in slot 0 and one included
        // binding in each of slots 1 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 places all five includes inside the root view, and binding indices 1 to 5 are
        // the slots that the constructor casts to CredentialsBinding, in that order.
        sIncludes.setIncludes(0, new String[]{"item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal", "item_input_horizontal"}, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal, R.layout.item_input_horizontal});
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public InputStaticIpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InputStaticIpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The local field count is 0 because no observable field is bound here.
        super(bindingComponent, root, 0, (CredentialsBinding) bindings[1], (CredentialsBinding) bindings[2], (CredentialsBinding) bindings[3], (CredentialsBinding) bindings[4], (CredentialsBinding) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each row becomes a binding contained in this one, so rebinding is driven from this
        // binding's pass.
        setContainedBinding(this.inputIp);
        setContainedBinding(this.inputNetmask);
        setContainedBinding(this.inputGateway);
        setContainedBinding(this.inputDns1);
        setContainedBinding(this.inputDns2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and it means the five labels must be written again.
            mDirtyFlags = 0x1L;
        }
        // Each row is invalidated as well, so the row bindings also run on the next pass and not
        // only the labels.
        inputIp.invalidateAll();
        inputNetmask.invalidateAll();
        inputGateway.invalidateAll();
        inputDns1.invalidateAll();
        inputDns2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, one row with pending work keeps the whole form pending.
        return inputIp.hasPendingBindings() || inputNetmask.hasPendingBindings() || inputGateway.hasPendingBindings() || inputDns1.hasPendingBindings() || inputDns2.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each row gets the same owner, so anything a row observes follows the host's lifecycle.
        inputIp.setLifecycleOwner(lifecycleOwner);
        inputNetmask.setLifecycleOwner(lifecycleOwner);
        inputGateway.setLifecycleOwner(lifecycleOwner);
        inputDns1.setLifecycleOwner(lifecycleOwner);
        inputDns2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // during the pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor's invalidateAll the flags are 0x1, so the labels are
        // written. A later pass that starts with flags at 0 skips straight to the rows.
        if ((dirtyFlags & 0x1L) != 0) {
            // A full pass gives each row its label.
            Resources res = getRoot().getResources();
            inputIp.setSecondValue(res.getString(R.string.wan_ip_address));
            inputNetmask.setSecondValue(res.getString(R.string.wan_netmask));
            inputGateway.setSecondValue(res.getString(R.string.wan_gateway));
            inputDns1.setSecondValue(res.getString(R.string.wan_dns1));
            inputDns2.setSecondValue(res.getString(R.string.wan_dns2));
        }
        // The rows run after their labels are set, so each row shows its new label in this same
        // pass.
        executeBindingsOn(inputIp);
        executeBindingsOn(inputNetmask);
        executeBindingsOn(inputGateway);
        executeBindingsOn(inputDns1);
        executeBindingsOn(inputDns2);
    }
}
