/*
 * Wraps the inflated help page in a ViewDataBinding that observes nothing and binds nothing, so
 * every binding hook below is empty or answers false.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding of R.layout.activity_random_mac_help, the page that explains random MAC addresses; its
 * text is fixed in the layout, so it binds no variables.
 */
public class RandomMacHelpBinding extends ViewDataBinding {

    public RandomMacHelpBinding(Object bindingComponent, View root) {
        // Zero local fields: nothing in the layout is observed, so onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0);
    }

    /** Inflated without a parent and not attached; the activity adds the root itself. */
    public static RandomMacHelpBinding inflate(LayoutInflater inflater) {
        // No binding component is passed, unlike the bindings that take BindingScope's default.
        return new RandomMacHelpBinding(null, inflater.inflate(R.layout.activity_random_mac_help, null, false));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
