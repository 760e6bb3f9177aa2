/*
 * Declares the SMS detail screen's views, including the included error and progress bindings, as
 * final fields set once by the concrete binding.
 */
package app.cloud;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.activity_sms_detail: a list with its loading block and empty
 * message, a frame below it and the bottom action.
 */
public abstract class DataBindingBaseAlt extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final BindingHelper errorBinding;
    public final ProgressBinding progress;
    public final FrameLayout layoutAdd;
    public final FrameLayout shareUser;
    public final RecyclerView recyclerView;

    /**
     * Order matters: title, error, progress, then the add frame, the share frame and the list.
     * layoutAdd and shareUser are both FrameLayout, so a swap would still compile.
     */
    public DataBindingBaseAlt(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, BindingHelper errorBinding, ProgressBinding progress, FrameLayout layoutAdd, FrameLayout shareUser, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.errorBinding = errorBinding;
        this.progress = progress;
        this.layoutAdd = layoutAdd;
        this.shareUser = shareUser;
        this.recyclerView = recyclerView;
    }
}
