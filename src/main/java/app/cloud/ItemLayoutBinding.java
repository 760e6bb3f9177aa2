/*
 * Abstract data binding for a home-screen layout with a ConstraintLayout root and five
 * ItemSubBinding rows, which concrete subclasses receive through the constructor. Both inflate
 * methods end in ViewDataBinding.inflateInternal with no parent and attachToParent false. The
 * caller must therefore add the binding's root to a view hierarchy itself. The one-argument form
 * fills in BindingScope's default component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Data binding for R.layout.activity_vpn_home: a ConstraintLayout root and five ItemSubBinding
 * rows, all set once in the constructor.
 */
public abstract class ItemLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final ItemSubBinding itemOne;

    public final ItemSubBinding itemTwo;

    public final ItemSubBinding itemThree;

    public final ItemSubBinding itemFour;

    public final ItemSubBinding itemFive;

    public ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout rootLayout,
                                ItemSubBinding itemOne,
                                ItemSubBinding itemTwo,
                                ItemSubBinding itemThree,
                                ItemSubBinding itemFour,
                                ItemSubBinding itemFive) {
        // _localFieldCount is passed unchanged to ViewDataBinding, which tracks that many observed
        // fields for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
    }

    public static ItemLayoutBinding inflate(LayoutInflater inflater) {
        // Same as the two-argument form, using the default component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ItemLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // The cast needs the binding class registered for activity_vpn_home to extend
        // ItemLayoutBinding; otherwise it throws ClassCastException.
        return (ItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vpn_home, null, false, component);
    }
}
