/*
 * Holds the views, a nested HeaderBinding and the LoginViewModel variable of the login layout. It
 * inflates R.layout.activity_login into this binding type, using BindingScope unless a component
 * is passed.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class PortRowBinding extends ViewDataBinding {

  /**
   * Binding of an included header layout; its views are reached through it.
   */
  public final HeaderBinding headerBinding;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final LinearLayoutCompat leftGroup;

  public final AppCompatTextView valueText;

  public final AppCompatTextView badgeText;

  public final AppCompatTextView statusText;

  public final LinearLayoutCompat rightGroup;

  public final AppCompatImageView iconView;

  /**
   * Layout variable; public, mutable and null until assigned.
   */
  public LoginViewModel mVm;

  /**
   * Arguments are stored unchanged; the texts and icon come first and headerBinding and rootLayout
   * last, unlike field order.
   */
  public PortRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView valueText, AppCompatTextView statusText,
      AppCompatImageView iconView, AppCompatTextView badgeText,
      LinearLayoutCompat leftGroup, LinearLayoutCompat rightGroup,
      HeaderBinding headerBinding, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.iconView = iconView;
    this.badgeText = badgeText;
    this.leftGroup = leftGroup;
    this.rightGroup = rightGroup;
    this.headerBinding = headerBinding;
    this.rootLayout = rootLayout;
  }

  public static PortRowBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, BindingScope.get());
  }

  public static PortRowBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent and no attach, so the caller adds the returned root, for example with
    // Activity.setContentView.
    return (PortRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }
}
