/*
 * Abstract binding holder for a card with one text label, storing the label's text view and its
 * enclosing ConstraintLayout.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextCardBinding extends ViewDataBinding {

    public final ConstraintLayout cardLayout;

    public final AppCompatTextView labelText;

    public TextCardBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.labelText = appCompatTextView;
        this.cardLayout = constraintLayout;
    }
}
