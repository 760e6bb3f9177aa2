/*
 * Data-binding class for the fragment_client_op layout, holding its sub-bindings, containers and
 * layouts as final fields set once by the constructor. The static inflate methods create the
 * layout without a parent, so the caller must attach the returned root itself.
 */
package app.cloud;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

public abstract class OptionsBinding extends ViewDataBinding {
   public final ButtonRowBinding footerView;
   public final AutoFixLayout layoutOne;
   public final LinearLayout layoutThree;
   public final LinearLayout layoutTwo;
   public final ContentContainer rowOne;
   public final ContentContainer rowThree;
   public final ContentContainer rowTwo;
   public final ButtonRowBinding subtitleView;
   public final ButtonRowBinding titleView;
   /**
    * Not assigned anywhere in this class.
    */
   protected ClientViewModel mViewModel;

   public OptionsBinding(Object bindingComponent, View root, int localFieldCount, ButtonRowBinding titleView, ButtonRowBinding subtitleView, ContentContainer rowOne, ContentContainer rowTwo, ContentContainer rowThree, ButtonRowBinding footerView, AutoFixLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.rowThree = rowThree;
      this.footerView = footerView;
      this.layoutOne = layoutOne;
      this.layoutTwo = layoutTwo;
      this.layoutThree = layoutThree;
   }

   /**
    * Uses the component returned by BindingScope.getDefaultComponent().
    */
   public static OptionsBinding inflate(LayoutInflater inflater) {
      return inflateWithBindingComponent(inflater, BindingScope.getDefaultComponent());
   }

   public static OptionsBinding inflateWithBindingComponent(LayoutInflater inflater, Object bindingComponent) {
      // A null parent with attach set to false leaves the view detached; bindingComponent is
      // passed straight through.
      return (OptionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_client_op, null, false, bindingComponent);
   }
}
