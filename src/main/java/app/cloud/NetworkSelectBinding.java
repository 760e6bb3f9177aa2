/*
 * Binding for a layout that wraps one included host network selection layout and declares no
 * variables of its own. Its work is to forward the lifecycle owner, invalidation and binding
 * passes to that included binding. Bit 0 of mDirtyFlags records a change of it and bit 1 a full
 * rebind.
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alvonia.cloudapp.R;

public class NetworkSelectBinding extends ViewDataBindingBase2 {
   /**
    * Five slots: the root at 0, the included layout at 1, and three views found by id at 2 to 4.
    */
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
   public static final SparseIntArray viewsWithIds;
   public long mDirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   static {
      includes.setIncludes(0, new String[]{"layout_host_network_select"}, new int[]{1}, new int[]{R.layout.layout_host_network_select});
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.ia, 2);
      viewsWithIds.put(R.id.ja, 3);
      viewsWithIds.put(R.id.Z0, 4);
   }

   public NetworkSelectBinding(DataBindingComponent component, View view) {
      this(component, view, mapBindings(component, view, 5, includes, viewsWithIds));
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.collapsed.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables, so every id is rejected.
      return false;
   }

   /**
    * fieldId 0 means the included binding changed as a whole; setting bit 0 and returning true
    * lets the base class request a rebind.
    */
   public final boolean onChangeHostNetworkSelect(HostNetworkSelectLayout layout, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         // The flags are cleared without being read, since no setter here depends on them; only
         // the included layout is bound.
         this.mDirtyFlags = 0L;
      }
      executeBindingsOn(this.collapsed);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.collapsed.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // 2 is the full-rebind bit. Like bit 0, it only leads to the included binding's pass.
         this.mDirtyFlags = 2L;
      }
      this.collapsed.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         return false;
      }
      return this.onChangeHostNetworkSelect((HostNetworkSelectLayout) object, fieldId);
   }

   /**
    * invalidateAll() runs last, so the first pass happens only after the included layout has been passed
    * to setContainedBinding.
    */
   public NetworkSelectBinding(DataBindingComponent component, View view, Object[] bindings) {
      // 1 is the count of local field ids: only the included layout at slot 1 is observed, under
      // id 0.
      super(component, view, 1, (AppCompatTextView) bindings[4], (HostNetworkSelectLayout) bindings[1], (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[3]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.setContainedBinding(this.collapsed);
      this.setRootTag(view);
      this.invalidateAll();
   }
}
