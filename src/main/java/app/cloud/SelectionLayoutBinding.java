/*
 * Data-binding base for a selection layout, holding its views and three IncludedBinding children
 * as public final fields that the constructor sets once.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvonia.cloud.ui.view.SelectionView;

public abstract class SelectionLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final SelectionView selectionView;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleText;

    public final IncludedBinding leftInclude;

    public final IncludedBinding rightInclude;

    public final AppCompatEditText inputField;

    public final IncludedBinding bottomInclude;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView footerText;

    /**
     * Arguments are positional: the three IncludedBinding values go to left, right and bottom, and
     * the two AppCompatTextView values to title and footer, so swapping same-typed arguments
     * compiles but wires the wrong view; obj, view and i pass straight to ViewDataBinding.
     */
    public SelectionLayoutBinding(Object obj, View view, int i, SelectionView selectionView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView,
                                  IncludedBinding incLeft, IncludedBinding incRight, AppCompatEditText editText, IncludedBinding incBottom,
                                  ConstraintLayout root, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.selectionView = selectionView;
        this.imageView = appCompatImageView;
        this.titleText = appCompatTextView;
        this.leftInclude = incLeft;
        this.rightInclude = incRight;
        this.inputField = editText;
        this.bottomInclude = incBottom;
        this.rootLayout = root;
        this.footerText = appCompatTextView2;
    }
}
