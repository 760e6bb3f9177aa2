/*
 * Binds a nine-slot layout that includes one ItemStatusBinding and observes it as local field 0.
 * mapBindings fills the slots, and the constructor hands them to the base class, registers
 * ownerItem and marks everything dirty. After that, hasPendingBindings, executeBindings,
 * invalidateAll and setLifecycleOwner each consult or update both this binding and ownerItem.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloudapp.R;

public class DeviceManagerItemBinding extends DeviceManagerBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0x1 marks a change in the included layout and 0x2 a full invalidation.
   */
  public long mDirtyFlags;
  public final RelativeLayout mboundView0;

  public DeviceManagerItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, DeviceManagerItemBinding.sIncludes, DeviceManagerItemBinding.sViewsWithIds));
  }

  public DeviceManagerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is optional: when no view was mapped there, the base receives null instead of a
    // BindingHelper result.
    super(bindingComponent, root, 1, ((ItemStatusBinding)bindings[4]), ((AppCompatTextView)bindings[8]), (bindings[3] == null ? null : BindingHelper.bind(((View)bindings[3]))), ((FrameLayout)bindings[7]), ((FrameLayout)bindings[2]), ((FrameLayout)bindings[1]), ((RecyclerView)bindings[6]), ((AppCompatTextView)bindings[5]));
    this.mDirtyFlags = -1;
    // Registers ownerItem as a child, so its rebind requests go through this binding.
    setContainedBinding(ownerItem);
    this.mboundView0 = ((RelativeLayout)bindings[0]);
    mboundView0.setTag(null);
    ownerOnlyLayout.setTag(null);
    ownerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if(this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return ownerItem.hasPendingBindings();
  }

  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
    // Flags are cleared before the child runs, so a change raised during its execution marks this
    // binding dirty again.
    executeBindingsOn(ownerItem);
  }

  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 2;
    }
    ownerItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return false;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0: {
        return onChangeIncludedLayout(((ItemStatusBinding)object), fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeIncludedLayout(ItemStatusBinding object, int fieldId) {
    // Field id 0 signals a change of the whole included binding.
    if(fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    ownerItem.setLifecycleOwner(lifecycleOwner);
  }

  static {
    // Slot 4 holds the included item_device_manager binding inside the view at slot 1; the other
    // ids map to slots 3 and 5 to 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[] {"item_device_manager"}, new int[] {4}, new int[] {R.layout.item_device_manager});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.M2, 3);
    sViewsWithIds.put(R.id.tc, 5);
    sViewsWithIds.put(R.id.K9, 6);
    sViewsWithIds.put(R.id.q7, 7);
    sViewsWithIds.put(R.id.P, 8);
  }
}
