/*
 * Gives typed access to the views of the confirm-dialog layout and creates bindings for it. Both
 * inflate overloads end in ViewDataBinding.inflateInternal, which builds the concrete binding for
 * that layout. That concrete subclass calls the constructor, which stores each view in its final
 * field and passes the component and local field count to the base class.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for R.layout.dialog_tips_confirm, the confirm dialog: message, subtitle, a frame for a
 * custom view, inline or stacked button pairs and a single action button. Each public field is a
 * view from that layout, fixed at construction.
 */
public abstract class ItemLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView inlinePrimaryButton;

  @NonNull
  public final AppCompatTextView inlineSecondaryButton;

  @NonNull
  public final AppCompatTextView stackedSecondaryButton;

  @NonNull
  public final AppCompatTextView stackedPrimaryButton;

  @NonNull
  public final AppCompatTextView singleActionButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayout stackedButtonLayout;

  @NonNull
  public final LinearLayout inlineButtonLayout;

  @NonNull
  public final View space;

  /**
   * Views are taken by position. A subclass that passed two same-typed views in swapped order,
   * such as the two inline buttons, would still compile, but each field would hold the other view.
   */
  public ItemLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView inlinePrimaryButton, AppCompatTextView inlineSecondaryButton,
      AppCompatTextView stackedSecondaryButton, AppCompatTextView stackedPrimaryButton,
      AppCompatTextView singleActionButton, FrameLayout contentContainer,
      AppCompatTextView messageText, View background, View divider, AppCompatTextView subtitleText,
      LinearLayout stackedButtonLayout, LinearLayout inlineButtonLayout, View space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inlinePrimaryButton = inlinePrimaryButton;
    this.inlineSecondaryButton = inlineSecondaryButton;
    this.stackedSecondaryButton = stackedSecondaryButton;
    this.stackedPrimaryButton = stackedPrimaryButton;
    this.singleActionButton = singleActionButton;
    this.contentContainer = contentContainer;
    this.messageText = messageText;
    this.background = background;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.stackedButtonLayout = stackedButtonLayout;
    this.inlineButtonLayout = inlineButtonLayout;
    this.space = space;
  }

  @NonNull
  public static ItemLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses BindingScope.getDefaultComponent, so the result is the same as calling the two-argument
    // form with that component.
    return inflate(inflater, BindingScope.getDefaultComponent());
  }

  @NonNull
  public static ItemLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // Inflates with a null parent and attachToParent false, so the caller must add the binding's
    // root view to a container itself. The cast holds only if the layout's generated binding
    // extends this class.
    return (ItemLayoutBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tips_confirm, null, false, dataBindingComponent);
  }
}
