/*
 * Binds a layout whose root LinearLayout holds an image view and a text view. The constructor maps
 * the views into a three-slot array, with the root at index 0 and the ids in viewIds at indexes 1
 * and 2. It then marks everything dirty and requests a rebind. The layout has no variables or
 * observable fields, so a rebind only clears the dirty flags.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class ImageTextBinding extends ItemImageTextBinding {
   public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Maps each view id to its slot in the bindings array that mapBindings fills. The text view is
    * in slot 1 and the image view in slot 2.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;
   public final LinearLayout rootLayout;

   static {
      viewIds.put(R.id.nb, 1);
      viewIds.put(R.id.k4, 2);
   }

   public ImageTextBinding(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIds));
   }

   public ImageTextBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
      // Starts fully dirty; invalidateAll below then sets it to the single flag 1.
      this.dirtyFlags = -1L;
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         // There is nothing to write into the views, so executing only marks the binding clean.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables, so there is nothing to set.
      return false;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
