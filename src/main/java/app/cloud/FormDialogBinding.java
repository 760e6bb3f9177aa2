/*
 * Declares the abstract data binding for the activity_rate_limit layout. It holds one field per
 * view: an included ButtonRowBinding, two edit texts, two dividers, a container and four text
 * views. Its static inflate methods create the concrete binding through the data binding library
 * and cast it to this type.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Abstract binding for layout activity_rate_limit; the concrete instance is created by inflateInternal and cast to
 * this type.
 */
public abstract class FormDialogBinding extends ViewDataBinding {

    public final ButtonRowBinding formItem;
    public final AppCompatEditText inputDownRate;
    public final AppCompatEditText inputUpRate;
    public final View divider;
    public final ConstraintLayout formContainer;
    public final View divider2;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView actionText;

    /**
     * Passes the component, root view and observed-field count to ViewDataBinding, then stores
     * each view handed in by the concrete subclass.
     */
    public FormDialogBinding(Object bindingComponent, View root, int localFieldCount, ButtonRowBinding formItem, AppCompatEditText inputDownRate, AppCompatEditText inputUpRate, View divider, ConstraintLayout formContainer, View divider2, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView hintText, AppCompatTextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.formItem = formItem;
        this.inputDownRate = inputDownRate;
        this.inputUpRate = inputUpRate;
        this.divider = divider;
        this.formContainer = formContainer;
        this.divider2 = divider2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    public static FormDialogBinding inflate(LayoutInflater inflater) {
        // Uses the component from BindingScope.getDefaultComponent as the binding component.
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    public static FormDialogBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToParent false, the root is not attached; the caller must
        // add it to a view hierarchy.
        return (FormDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rate_limit, null, false, component);
    }
}
