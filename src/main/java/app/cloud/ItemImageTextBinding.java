package app.cloud;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

/**
 * Binding for the layout_title_extra layout (ImageTextBinding is the class the mapper builds). The
 * icon and label views are fixed once the constructor runs.
 */
public abstract class ItemImageTextBinding extends ViewDataBinding {
   public final AppCompatImageView icon;
   public final AppCompatTextView label;

   public ItemImageTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon, AppCompatTextView label) {
      super(bindingComponent, root, localFieldCount);
      this.icon = icon;
      this.label = label;
   }

   public static ItemImageTextBinding inflate(LayoutInflater inflater) {
      return inflateWithBindingComponent(inflater, BindingScope.getDefaultComponent());
   }

   public static ItemImageTextBinding inflateWithBindingComponent(LayoutInflater inflater, Object bindingComponent) {
      // The layout is inflated with no parent and is not attached, so the caller must add the
      // returned root to a container.
      return (ItemImageTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_extra, null, false, bindingComponent);
   }
}
