/*
 * Exposes the views of a form data-binding layout as public final fields: an image, two editable
 * inputs, three labels, a divider, a toggle switch and the ConstraintLayout around them. The
 * constructor gives the binding setup to ViewDataBinding and only stores the view references.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final View divider;
    public final AppCompatImageView image;
    public final AppCompatEditText inputOne;
    public final AppCompatEditText inputTwo;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelTwo;
    public final SwitchCompat toggle;

    /**
     * The views arrive by position in an order that differs from the field declarations (labelOne
     * before divider and container, labelTwo and labelThree after them), so a caller must follow
     * this parameter list.
     */
    public FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView image, AppCompatEditText inputOne, AppCompatEditText inputTwo, AppCompatTextView labelOne, View divider, ConstraintLayout container, AppCompatTextView labelTwo, AppCompatTextView labelThree, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.labelOne = labelOne;
        this.divider = divider;
        this.container = container;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.toggle = toggle;
    }
}
