/*
 * Holds typed references to the views of the activity_switch_home layout for data binding: three
 * radio buttons in a radio group, a content frame, an included title bar binding, a constraint
 * container and a swipe-refresh layout. Instances come from the static inflate methods, which
 * build the binding through ViewDataBinding.inflateInternal with no parent and without attaching.
 * The one-argument form supplies BindingScope's default component, and systemInfo is a mutable
 * public slot that nothing here reads.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloud.data.switches.SystemInfo;
import com.alvonia.cloudapp.R;

public abstract class ModeSelectBinding extends ViewDataBinding {

    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final FrameLayout contentFrame;
    public final RadioGroup radioGroup;
    public final SystemInfoBase titleBar;
    public final ConstraintLayout container;
    public final SwipeRefreshLayout refreshLayout;

    public SystemInfo systemInfo;

    /**
     * The int is ViewDataBinding's count of observed local fields, and each view argument is
     * stored unchanged in its final field.
     */
    public ModeSelectBinding(Object dataBindingComponent, View view, int i, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, FrameLayout frameLayout, RadioGroup radioGroup2, SystemInfoBase titleBarBinding, ConstraintLayout constraintLayout, SwipeRefreshLayout swipeRefreshLayout) {
        super(dataBindingComponent, view, i);
        this.radioFirst = radioButton;
        this.radioSecond = radioButton2;
        this.radioThird = radioButton3;
        this.contentFrame = frameLayout;
        this.radioGroup = radioGroup2;
        this.titleBar = titleBarBinding;
        this.container = constraintLayout;
        this.refreshLayout = swipeRefreshLayout;
    }

    public static ModeSelectBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static ModeSelectBinding inflateWithComponent(LayoutInflater layoutInflater, Object dataBindingComponent) {
        return (ModeSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_switch_home, null, false, dataBindingComponent);
    }
}
