/*
 * Binds a card layout whose root ConstraintLayout and two text views are found by mapBindings into
 * three slots. The layout has no variables or observed fields, so the dirty-flag cycle is the
 * whole binding logic. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings just clears the flag without touching any view.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonia.cloudapp.R;

public class CardItemBinding extends CardBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Non-zero means a rebind is pending; every access is synchronized on this binding.
   */
  public long mDirtyFlags;
  public final ConstraintLayout mboundView0;

  public CardItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, CardItemBinding.sIncludes, CardItemBinding.sViewsWithIds));
  }

  public CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((AppCompatTextView)bindings[1]), ((AppCompatTextView)bindings[2]));
    // Starts with all bits set; invalidateAll then resets it to 1.
    this.mDirtyFlags = -1;
    this.mboundView0 = ((ConstraintLayout)bindings[0]);
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so there is nothing to set.
    return false;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  static {
    // Maps each view id to its slot in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.Q, 1);
    sViewsWithIds.put(R.id.d1, 2);
  }
}
