/*
 * Declares the abstract binding for a share-user list item, holding its root FrameLayout, check
 * box, avatar image and name text. The constructor stores the views passed by a concrete subclass.
 * Both inflate overloads go through ViewDataBinding.inflateInternal, and the one-argument form
 * uses BindingScope's default component.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class ItemShareUserBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * The view parameters come in a different order from the field declarations: name text
     * precedes check box and avatar.
     */
    public ItemShareUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootLayout, AppCompatTextView nameText, AppCompatCheckBox checkBox,
        AppCompatImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.checkBox = checkBox;
        this.avatarImage = avatarImage;
    }

    @NonNull
    public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingScope.getDefaultComponent());
    }

    @NonNull
    public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates R.layout.activity_privacy with no parent and without attaching it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
    }
}
