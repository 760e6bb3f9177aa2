/*
 * Declares the abstract data binding for the activity_sms_list layout. It exposes the title,
 * header, footer, empty-state binding, two side frames, container and RecyclerView as final fields
 * set once by the constructor.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final AppCompatTextView mTitle;

    public final BS mHeader;

    public final BindableSwitch mFooter;

    public final ProgressBinding mEmptyState;

    public final FrameLayout mContainerLeft;

    public final ConstraintLayout mContainer;

    public final FrameLayout mContainerRight;

    public final RecyclerView mRecyclerView;

    /**
     * Arguments map to fields one for one in declaration order; _localFieldCount goes to
     * ViewDataBinding for observed-field tracking.
     */
    public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView Title, BS Header, BindableSwitch Footer, ProgressBinding EmptyState, FrameLayout ContainerLeft, ConstraintLayout Container, FrameLayout ContainerRight, RecyclerView RecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = Title;
        this.mHeader = Header;
        this.mFooter = Footer;
        this.mEmptyState = EmptyState;
        this.mContainerLeft = ContainerLeft;
        this.mContainer = Container;
        this.mContainerRight = ContainerRight;
        this.mRecyclerView = RecyclerView;
    }

    /** The message list that the loading block stands in for while the first page loads. */
    public RecyclerView getMContent() {
        return mRecyclerView;
    }

    /**
     * Delegates with BindingScope's default component, so both overloads inflate the same layout.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static ListScreenBinding inflate(LayoutInflater inflater,
                                            Object component) {
        // Inflates with no parent and attachToParent false, so the root comes back unattached and
        // the caller places it.
        return (ListScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sms_list, null, false, component);
    }

}
