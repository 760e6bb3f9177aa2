/*
 * Abstract data binding for the dialog_modify_name layout, holding eight views: three text views,
 * an edit text, a hint text, a LinearLayout container and two plain divider views. Both inflate
 * overloads go through ViewDataBinding.inflateInternal, and the one-argument form supplies the
 * default DataBindingComponent.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class ListItemBinding3 extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatTextView summaryView;
    public final AppCompatTextView actionView;
    public final View divider;
    public final AppCompatEditText searchInput;
    public final AppCompatTextView hintView;
    public final LinearLayout container;
    public final View bottomDivider;

    public ListItemBinding3(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view2, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView4, LinearLayout linearLayout, View view3) {
        super(obj, view, i);
        this.titleView = appCompatTextView;
        this.summaryView = appCompatTextView2;
        this.actionView = appCompatTextView3;
        this.divider = view2;
        this.searchInput = appCompatEditText;
        this.hintView = appCompatTextView4;
        this.container = linearLayout;
        this.bottomDivider = view3;
    }

    public static ListItemBinding3 inflate(LayoutInflater layoutInflater) {
        return inflate(
                layoutInflater,
                DataBindingUtil.getDefaultComponent());
    }

    public static ListItemBinding3 inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching (null, false), so the caller must add the
        // returned root to a container. The cast assumes the binding built for this layout is a
        // ListItemBinding3.
        return (ListItemBinding3) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_modify_name, null, false, obj);
    }
}
