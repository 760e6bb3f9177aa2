/*
 * Binds the mesh detail screen. It maps views and four included child bindings from the layout,
 * stores the Mesh, and pushes it into the child that takes it. setMesh, a child change or
 * invalidateAll marks bits in mDirtyFlags and schedules a rebind. executeBindings then takes and
 * clears those bits, applies fixed titles only on a full rebind, forwards the mesh when needed and
 * runs each child's pending bindings. Every update of mDirtyFlags is made inside synchronized
 * (this).
 */
package app.cloud;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvonia.cloud.data.Mesh;
import com.alvonia.cloud.ui.view.AutoFixLayout;
import com.alvonia.cloudapp.R;

/**
 * Dirty bits: 1 header, 2 first switch, 4 card, 8 info switch, 16 mesh, 32 full rebind. Starting
 * at -1 leaves every bit set until invalidateAll() runs in the constructor.
 */
public class MeshDetailBinding extends MeshLayoutBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;
   public final FrameLayout rootLayout;
   public long mDirtyFlags = -1L;

   static {
      // There are 22 binding slots. Each setIncludes call gives the slot of the parent view, the
      // included layout names, the slots those child bindings take and their layout ids.
      ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(22);
      sIncludes = includes;
      // Example: the view in slot 1 includes layout_mesh_detail_main as slot 4. Slot 2 holds two
      // item_mode_switch_new copies as slots 5 and 6, and slot 3 holds item_info_click as slot 7.
      // The constructor casts those slots to the child binding types.
      includes.setIncludes(1, new String[]{"layout_mesh_detail_main"}, new int[]{4}, new int[]{R.layout.layout_mesh_detail_main});
      sIncludes.setIncludes(2, new String[]{"item_mode_switch_new", "item_mode_switch_new"}, new int[]{5, 6}, new int[]{R.layout.item_mode_switch_new, R.layout.item_mode_switch_new});
      sIncludes.setIncludes(3, new String[]{"item_info_click"}, new int[]{7}, new int[]{R.layout.item_info_click});
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Views with ids take slots 8 to 21; slot 0 is the root.
      ids.put(R.id.swipe_refresh_layout, 8);
      sViewsWithIds.put(R.id.ll_content, 9);
      sViewsWithIds.put(R.id.cl_top, 10);
      sViewsWithIds.put(R.id.tv_title, 11);
      sViewsWithIds.put(R.id.iv_title, 12);
      sViewsWithIds.put(R.id.iv_image, 13);
      sViewsWithIds.put(R.id.tv_subtitle, 14);
      sViewsWithIds.put(R.id.cl_info, 15);
      sViewsWithIds.put(R.id.tv_info, 16);
      sViewsWithIds.put(R.id.iv_info, 17);
      sViewsWithIds.put(R.id.tv_info_value, 18);
      sViewsWithIds.put(R.id.tv_button, 19);
      sViewsWithIds.put(R.id.view_line, 20);
      sViewsWithIds.put(R.id.tv_button_second, 21);
   }

   public MeshDetailBinding(DataBindingComponent component, View root) {
      // mapBindings fills a 22-element array indexed by the slots set up in the static block.
      this(component, root, ViewDataBinding.mapBindings(component, root, 22, sIncludes, sViewsWithIds));
   }

   public MeshDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
      // 4 is the number of local fields, matching the four child ids 0 to 3 handled in
      // onFieldChange.
      super(component, root, 4, (AppCompatTextView)bindings[19], (AppCompatTextView)bindings[21], (AppCompatImageView)bindings[17], (AppCompatTextView)bindings[18], (AppCompatTextView)bindings[16], (AppCompatImageView)bindings[13], (BindableSwitch)bindings[5], (AutoFixLayout)bindings[2], (BindableSwitch)bindings[6], (LinearLayout)bindings[9], (CardBinding)bindings[7], (ConstraintLayout)bindings[15], (ContentHeaderBinding)bindings[4], (AutoFixLayout)bindings[3], (ConstraintLayout)bindings[10], (View)bindings[20], (ConstraintLayout)bindings[1], (SwipeRefreshLayout)bindings[8], (AppCompatImageView)bindings[12], (AppCompatTextView)bindings[14], (AppCompatTextView)bindings[11]);
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag(null);
      // Each included binding is registered as contained, so its rebind requests are routed
      // through this binding.
      this.setContainedBinding(this.roundSwitch1);
      this.connectedMeshCountLayout.setTag(null);
      this.setContainedBinding(this.roundSwitch2);
      this.setContainedBinding(this.meshCard);
      this.setContainedBinding(this.shareSection);
      this.meshUpdateLayout.setTag(null);
      this.noConnectedMeshLayout.setTag(null);
      this.setRootTag(root);
      // This runs after all fields are assigned, because invalidateAll touches every child
      // binding.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Flags are copied and cleared together under the lock, so bits set during the rest of
         // this pass trigger another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Mesh mesh = this.mMesh;
      // 48 is 32 | 16, so the mesh is forwarded after setMesh or on a full rebind. Example:
      // setMesh alone leaves 16, so meshFlags is 16 and only the setMesh call on shareSection
      // runs. invalidateAll leaves 32, so both the titles and the mesh are applied.
      long meshFlags = 48L & dirtyFlags;
      if ((dirtyFlags & 32L) != 0L) {
         this.roundSwitch1.setTitle(this.getRoot().getResources().getString(R.string.title_mode_switch_first));
         this.roundSwitch2.setTitle(this.getRoot().getResources().getString(R.string.title_mode_switch_second));
         // The card is disabled again on each full rebind.
         this.meshCard.setEnabled(Boolean.FALSE);
         this.meshCard.setTitle(this.getRoot().getResources().getString(R.string.title_info_item));
      }

      if (meshFlags != 0L) {
         this.shareSection.setMesh(mesh);
      }

      // Children are executed on every pass, whichever bits were set. Bits 1, 2, 4 and 8 are not
      // tested above; they only keep hasPendingBindings true until the flags are cleared.
      ViewDataBinding.executeBindingsOn(this.shareSection);
      ViewDataBinding.executeBindingsOn(this.roundSwitch1);
      ViewDataBinding.executeBindingsOn(this.roundSwitch2);
      ViewDataBinding.executeBindingsOn(this.meshCard);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Own flags are checked under the lock, then each child is asked in turn; any pending
         // child makes the whole binding pending.
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.shareSection.hasPendingBindings()) {
         return true;
      } else if (this.roundSwitch1.hasPendingBindings()) {
         return true;
      } else if (this.roundSwitch2.hasPendingBindings()) {
         return true;
      } else {
         return this.meshCard.hasPendingBindings();
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // This assigns rather than ORs, but bit 32 already makes executeBindings apply both the
         // titles and the mesh, so earlier bits are not needed.
         this.mDirtyFlags = 32L;
      }

      // Children are invalidated too, so their next execution from executeBindings redoes all
      // their expressions.
      this.shareSection.invalidateAll();
      this.roundSwitch1.invalidateAll();
      this.roundSwitch2.invalidateAll();
      this.meshCard.invalidateAll();
      this.requestRebind();
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner owner) {
      // The owner is handed to every child so they observe with the same lifecycle.
      super.setLifecycleOwner(owner);
      this.shareSection.setLifecycleOwner(owner);
      this.roundSwitch1.setLifecycleOwner(owner);
      this.roundSwitch2.setLifecycleOwner(owner);
      this.meshCard.setLifecycleOwner(owner);
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field ids follow the child order given to the base class: 0 header, 1 first switch,
      // 2 card, 3 info switch. Any other id reports no change.
      switch(localFieldId) {
      case 0:
         return this.onChangeLabel((ContentHeaderBinding)object, fieldId);
      case 1:
         return this.onChangeToggleA((BindableSwitch)object, fieldId);
      case 2:
         return this.onChangeCard((CardBinding)object, fieldId);
      case 3:
         return this.onChangeItemInfo((BindableSwitch)object, fieldId);
      default:
         return false;
      }
   }

   public final boolean onChangeLabel(ContentHeaderBinding binding, int fieldId) {
      // Only fieldId 0 marks the bit. Returning true lets the base class schedule a rebind;
      // returning false leaves the change ignored.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   public final boolean onChangeToggleA(BindableSwitch binding, int fieldId) {
      // Same rule as onChangeLabel, setting bit 2.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   public final boolean onChangeCard(CardBinding binding, int fieldId) {
      // Same rule as onChangeLabel, setting bit 4.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   public final boolean onChangeItemInfo(BindableSwitch binding, int fieldId) {
      // Same rule as onChangeLabel, setting bit 8.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled = true;
      // 36 is the id that setMesh also reports through notifyPropertyChanged. Any other id returns
      // false, so the caller knows it was not handled.
      if (36 == variableId) {
         this.setMesh((Mesh)value);
      } else {
         handled = false;
      }

      return handled;
   }

   public void setMesh(Mesh mesh) {
      // The field is written before the flag, so executeBindings reads the new mesh once it sees
      // bit 16.
      this.mMesh = mesh;
      synchronized (this) {
         this.mDirtyFlags |= 16L;
      }

      // Notifies observers of property 36, then asks for a rebind that runs executeBindings.
      this.notifyPropertyChanged(36);
      super.requestRebind();
   }
}
