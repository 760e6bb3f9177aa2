/*
 * Abstract data-binding holder for the activity_wifi_schedule_rule layout. The constructor stores
 * the view and nested-binding references that a subclass hands over. The two static factories
 * inflate the layout through ViewDataBinding.inflateInternal, the shorter one using the default
 * component from BindingScope.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

public abstract class AutoFixListBinding extends ViewDataBinding {

    public final View backgroundView;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView counterText;

    public final View dividerView;

    public final SwitchRowBinding emptyState;

    public final ContentContainer footerSection;

    public final ContentContainer headerSection;

    public final RecyclerView listView;

    public final AutoFixLayout autoFixList;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from field order. The first two AppCompatTextView arguments become
     * titleText and subtitleText, and the last becomes counterText. Keep this mapping when adding
     * views.
     */
    public AutoFixListBinding(Object obj, View view, int i, View view2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, RecyclerView recyclerView, ContentContainer contentContainer, ContentContainer contentContainer2, View view3, ConstraintLayout constraintLayout, SwitchRowBinding switchRowBinding, AutoFixLayout autoFixLayout, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.backgroundView = view2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.listView = recyclerView;
        this.headerSection = contentContainer;
        this.footerSection = contentContainer2;
        this.dividerView = view3;
        this.contentLayout = constraintLayout;
        this.emptyState = switchRowBinding;
        this.autoFixList = autoFixLayout;
        this.counterText = appCompatTextView3;
    }

    public static AutoFixListBinding inflateLayout(LayoutInflater layoutInflater) {
        return inflateLayoutWith(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static AutoFixListBinding inflateLayoutWith(LayoutInflater layoutInflater, Object obj) {
        // A null parent with attach set to false leaves the inflated root detached, so the caller
        // must add it to a container. The cast holds only if the binding made for this layout
        // extends this class.
        return (AutoFixListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_wifi_schedule_rule, null, false, obj);
    }
}
