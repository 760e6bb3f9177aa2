/*
 * Holds typed references to the views of the activity_switch_vlan_setting layout: two radio
 * buttons in a group, two frames, and a swipe-refresh container. The constructor forwards the
 * component, root and local field count to ViewDataBinding and stores each view. inflate passes
 * BindingScope's default component to inflateWithComponent, which inflates with no parent and
 * casts the result.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class RadioSwipeBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton buttonOne;
    @NonNull
    public final RadioButton buttonTwo;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The views must be passed in this argument order, because each one is stored by position.
     */
    public RadioSwipeBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RadioButton buttonOne,
            RadioButton buttonTwo,
            FrameLayout frameOne,
            FrameLayout frameTwo,
            RadioGroup radioGroup,
            SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.radioGroup = radioGroup;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static RadioSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithComponent with the default component from BindingScope.
        return inflateWithComponent(inflater, BindingScope.getDefaultComponent());
    }

    /**
     * The root comes back without a parent, because the layout is inflated with a null parent and
     * attach set to false.
     */
    @NonNull
    public static RadioSwipeBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        // The cast relies on layout activity_switch_vlan_setting producing a RadioSwipeBinding.
        return (RadioSwipeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_vlan_setting, null, false, component);
    }
}
