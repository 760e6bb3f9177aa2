/*
 * Typed view holder for R.layout.activity_main: a title, a label and a value text view, and two
 * status panels, each inside its own frame container, plus a scale-type variable. Instances come
 * from inflate, which builds the layout through the data-binding runtime without attaching it to a
 * parent.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final AppCompatTextView labelView;
    public final StatusBinding leftPanel;
    public final FrameLayout leftPanelContainer;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public ViewState mScaleType;
    public final StatusBinding rightPanel;
    public final FrameLayout rightPanelContainer;
    public final AppCompatTextView titleView;
    public final AppCompatTextView valueView;

    /**
     * Argument order differs from field order: titleView comes first, then the left and right
     * panels and their two containers, with labelView and valueView last.
     */
    public ActivityMainBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, StatusBinding statusBinding, StatusBinding statusBinding2, FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.titleView = appCompatTextView;
        this.leftPanel = statusBinding;
        this.rightPanel = statusBinding2;
        this.leftPanelContainer = frameLayout;
        this.rightPanelContainer = frameLayout2;
        this.labelView = appCompatTextView2;
        this.valueView = appCompatTextView3;
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static ActivityMainBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false for attach, so the caller has to place getRoot() into a
        // view hierarchy itself.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, null, false, obj);
    }
}
