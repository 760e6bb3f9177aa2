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
 * Binding for R.layout.item_layout. Each public field is a view from that layout, fixed at
 * construction.
 */
public abstract class ItemLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final View space;

  /**
   * Nine of the views are AppCompatTextView, so swapping two of those arguments still compiles but
   * binds the wrong view. Keep the argument order matched to the fields.
   */
  public ItemLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionText, AppCompatTextView detailText, AppCompatTextView labelText,
      AppCompatTextView statusText, AppCompatTextView subtitleText, FrameLayout footer,
      AppCompatTextView valueText, View background, View divider, AppCompatTextView titleText,
      LinearLayout leftLayout, LinearLayout rightLayout, View space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.detailText = detailText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.footer = footer;
    this.valueText = valueText;
    this.background = background;
    this.divider = divider;
    this.titleText = titleText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.space = space;
  }

  /**
   * Uses the default binding component from BindingComponents.
   */
  @NonNull
  public static ItemLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, BindingComponents.getDefaultComponent());
  }

  @NonNull
  public static ItemLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // Inflated with no parent and not attached, so the caller must add the root view to a
    // hierarchy.
    return (ItemLayoutBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_layout, null, false, dataBindingComponent);
  }
}
