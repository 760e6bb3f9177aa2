/*
 * Typed references to the web-filter choice cards and their container, fixed in the constructor.
 */
package app.cloud;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_parent_web_filter: the two choices of the web filter (enabled and
 * disabled), each an item_info_click card, above the container of the filter's items.
 */
public abstract class WebFilterBinding extends ViewDataBinding {
    public final ConstraintLayout itemContainer;
    public final CardBinding firstCard;
    public final CardBinding secondCard;

    /**
     * It has no inflate method, and the constructor is public, so whoever builds the layout passes
     * the views in. firstCard and secondCard share one type and differ only by field.
     */
    public WebFilterBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout itemContainer, CardBinding firstCard, CardBinding secondCard) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
