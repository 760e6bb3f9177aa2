/*
 * Data binding for the page_layout layout. The constructor stores its frame, three text views and
 * constraint layout as fields. The inflate overloads create the binding, either with the default
 * component from BindingScope or with one the caller supplies.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class PageLayoutBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView footerView;
    /**
     * The constructor does not assign this, so it stays null until something sets it.
     */
    public RouterSettingsViewModel viewModel;

    public PageLayoutBinding(Object obj, View view, int i, FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView3) 
    {
        super(obj, view, i);
        this.frame=frameLayout;
        this.titleView=appCompatTextView;
        this.subtitleView=appCompatTextView2;
        this.contentLayout=constraintLayout;
        this.footerView=appCompatTextView3;
    }

    public static PageLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, BindingScope.getDefaultComponent());
    }

    public static PageLayoutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // view to a view hierarchy itself.
        return (PageLayoutBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.page_layout,
        null, false, obj);
    }
}
