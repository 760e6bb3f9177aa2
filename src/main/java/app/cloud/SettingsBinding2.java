/*
 * Keeps typed references to the views of the activity_font_size layout: a RecyclerView, a
 * FontSizeSliderView and two AutoFixLayout containers. The inflate methods create it through
 * ViewDataBinding.inflateInternal, and the one-argument form uses
 * BindingUtil.getDefaultComponent().
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloud.ui.view.seekbar.FontSizeSliderView;
import com.alvonia.cloudapp.R$layout;

public abstract class SettingsBinding2 extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final FontSizeSliderView fontSizeSlider;
   public final AutoFixLayout primaryLayout;
   public final AutoFixLayout secondaryLayout;

   public SettingsBinding2(Object component, View root, int localFieldCount, RecyclerView recyclerView, FontSizeSliderView fontSizeSlider, AutoFixLayout primaryLayout, AutoFixLayout secondaryLayout) {
      super(component, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.fontSizeSlider = fontSizeSlider;
      this.primaryLayout = primaryLayout;
      this.secondaryLayout = secondaryLayout;
   }

   public static SettingsBinding2 inflate(LayoutInflater inflater) {
      return inflate(inflater, BindingUtil.getDefaultComponent());
   }

   public static SettingsBinding2 inflate(LayoutInflater inflater, Object component) {
      // The layout is inflated with no parent and attachToParent false, so the caller must attach
      // the returned root. The cast throws ClassCastException if the layout's binding is not this
      // type.
      return (SettingsBinding2) ViewDataBinding.inflateInternal(inflater, R$layout.activity_font_size, null, false, component);
   }
}
