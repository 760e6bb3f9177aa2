/*
 * Gives hand-built page bindings the ViewDataBinding shape, with every binding step a no-op.
 */
package app.cloud;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a page whose layout the binder mapper does not list: the subclass inflates the layout
 * and looks its views up by id. It binds no variables, so there is nothing to execute.
 */
public abstract class PageBinding extends ViewDataBinding {

    protected PageBinding(View root) {
        // A local field count of 0 means no observable fields are registered, so onFieldChange is
        // never called about one.
        super(DataBindingUtil.getDefaultComponent(), root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // false tells the caller that this binding knows no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
