/*
 * Holds the views of a password row and declares its title variable. A concrete subclass supplies
 * the views from its mapped slots and implements setTitle.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_input_password: a title above the password field and the icon that
 * shows or hides the password. The including screen sets the title and handles the icon.
 */
public abstract class HeaderBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatEditText inputEditPwd;
    public final AppCompatImageView btnPwd;

    /**
     * It has no initializer, so it is null until a subclass writes it.
     */
    public String title;

    public HeaderBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatEditText inputEditPwd, AppCompatImageView btnPwd) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.inputEditPwd = inputEditPwd;
        this.btnPwd = btnPwd;
    }

    /**
     * Abstract, so any binding of this layout must provide the setter the including screen calls.
     */
    public abstract void setTitle(String title);
}
