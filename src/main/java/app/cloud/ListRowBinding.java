/*
 * Holds the icon, three text views and arrow of a list row layout, and inflates R.layout.a4 into
 * such a binding.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public abstract class ListRowBinding extends ViewDataBinding {

  public final AppCompatImageView arrowIcon;

  public final AppCompatImageView iconView;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView valueText;

  /**
   * Arguments are stored unchanged; the icon comes first and the arrow last in the parameter list.
   */
  public ListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView valueText,
      AppCompatImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public static ListRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, BindingScope.get());
  }

  public static ListRowBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // Unlike the other inflaters in this package, the caller chooses the parent and whether to
    // attach; with attachToParent true the row is added to parent immediately.
    return (ListRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a4, parent, attachToParent, bindingComponent);
  }
}
