/*
 * Holds the views and nested bindings of the storm control settings layout: three
 * SelectionItemBinding rows, three SwitchRowBinding rows, a PortGridView, several AutoFixLayout
 * containers, text views and a ContentContainer. The constructor only stores its arguments.
 * inflate builds the binding from R.layout.activity_storm_control_settings, with the BindingScope
 * component as the default.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.switches.PortGridView;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

public abstract class PortGridBinding extends ViewDataBinding {

  public final AutoFixLayout bottomLayout;

  public final AppCompatTextView valueText;

  public final AutoFixLayout centerLayout;

  public final AppCompatTextView titleText;

  public final LinearLayout footerLayout;

  public final AutoFixLayout leftLayout;

  /**
   * Nested bindings of included layouts; reach their views through them rather than through this
   * class.
   */
  public final SwitchRowBinding portRowC;

  public final SwitchRowBinding portRowB;

  public final ContentContainer footerBinding;

  public final AppCompatTextView subtitleText;

  public final SwitchRowBinding portRowA;

  public final AutoFixLayout contentLayout;

  public final SelectionItemBinding thirdRow;

  public final SelectionItemBinding firstRow;

  public final AppCompatTextView labelText;

  public final SelectionItemBinding secondRow;

  public final AppCompatTextView statusText;

  public final AutoFixLayout rightLayout;

  public final PortGridView portGrid;

  /**
   * Parameter order does not follow field order: rows come first, then texts and layouts, then the
   * grid, switch rows, remaining texts and footerBinding.
   */
  public PortGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SelectionItemBinding firstRow,
      SelectionItemBinding secondRow, SelectionItemBinding thirdRow,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AutoFixLayout contentLayout, LinearLayout footerLayout,
      AutoFixLayout leftLayout, AutoFixLayout centerLayout,
      AutoFixLayout rightLayout, AutoFixLayout bottomLayout,
      PortGridView portGrid, SwitchRowBinding portRowA,
      SwitchRowBinding portRowB, SwitchRowBinding portRowC,
      AppCompatTextView statusText, AppCompatTextView valueText,
      AppCompatTextView labelText, ContentContainer footerBinding) {
    // Base setup runs first; every field is then assigned exactly once, as they are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.portGrid = portGrid;
    this.portRowA = portRowA;
    this.portRowB = portRowB;
    this.portRowC = portRowC;
    this.statusText = statusText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerBinding = footerBinding;
  }

  public static PortGridBinding inflate(LayoutInflater inflater) {
    // Uses the shared BindingScope component; call inflateWithComponent to supply another.
    return inflateWithComponent(inflater, BindingScope.get());
  }

  public static PortGridBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates without parent or attachment, so the caller must place the returned root; the cast
    // fails with ClassCastException if the layout produces a different binding type.
    return (PortGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_storm_control_settings, null, false, bindingComponent);
  }
}
