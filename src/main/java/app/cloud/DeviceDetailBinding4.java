/*
 * Holds typed references to the views and nested bindings of the client detail layout, plus the
 * ClientViewModel and DeviceItem variables it binds. The constructor only stores what it is given.
 * The static inflate methods create an instance by inflating R.layout.activity_client_detail
 * through ViewDataBinding, using the BindingScope default component unless the caller supplies
 * one.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloud.data.DeviceItem;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

public abstract class DeviceDetailBinding4 extends ViewDataBinding {

  /**
   * Layout variables, here and in mItem below; both are public, mutable and null until something
   * assigns them.
   */
  public ClientViewModel mVm;

  public DeviceItem mItem;

  public final AutoFixLayout headerLayout;

  /**
   * The ButtonRowBinding, CardBinding and DeviceItemBinding fields are bindings of included
   * layouts, not plain views, so their own views are reached through them.
   */
  public final ButtonRowBinding firstButtonRow;

  public final ButtonRowBinding secondButtonRow;

  public final CardBinding firstCard;

  public final CardBinding secondCard;

  public final ButtonRowBinding thirdButtonRow;

  public final LinearLayout actionBar;

  public final DeviceItemBinding listItem;

  public final LinearLayout footerBar;

  public final AutoFixLayout contentLayout;

  public final AutoFixLayout bottomLayout;

  public final ConstraintLayout rootLayout;

  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView valueText;

  public final View divider;

  /**
   * Parameter order differs from field declaration order, so callers must follow the parameter
   * list. _localFieldCount is forwarded so the base class knows how many observed fields to track.
   */
  public DeviceDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AutoFixLayout headerLayout, ButtonRowBinding firstButtonRow,
      ButtonRowBinding secondButtonRow, CardBinding firstCard,
      CardBinding secondCard, ButtonRowBinding thirdButtonRow,
      LinearLayout actionBar, DeviceItemBinding listItem,
      LinearLayout footerBar, AutoFixLayout contentLayout,
      AutoFixLayout bottomLayout, ConstraintLayout rootLayout,
      SwipeRefreshLayout refreshLayout, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView nameText,
      AppCompatTextView statusText, AppCompatTextView valueText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.firstButtonRow = firstButtonRow;
    this.secondButtonRow = secondButtonRow;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdButtonRow = thirdButtonRow;
    this.actionBar = actionBar;
    this.listItem = listItem;
    this.footerBar = footerBar;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.divider = divider;
  }

  public static DeviceDetailBinding4 inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, BindingScope.get());
  }

  public static DeviceDetailBinding4 inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent and attachToParent false, the returned root is detached and the caller must
    // place it, for example with setContentView. The cast throws ClassCastException if the
    // layout's binding is not this type.
    return (DeviceDetailBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.activity_client_detail, null, false, bindingComponent);
  }
}
