/*
 * Abstract binding that stores six views of an item layout: three icons, a divider and two text
 * views.
 */
package app.cloud;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {

  public final AppCompatImageView centerIcon;

  public final View divider;

  public final AppCompatImageView leftIcon;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatImageView rightIcon;

  /**
   * Parameters come in a different order than the fields, with the icons first; each one is copied
   * unchanged after ViewDataBinding is set up.
   */
  public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView centerIcon, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, View divider,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIcon = centerIcon;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rightIcon = rightIcon;
  }
}
