/*
 * Shows one WifiBandItem as a selectable chip: the band name goes into the text, and the
 * background and text color follow the selection and enabled state. The holder's root comes from
 * the binding when there is one and from the given view otherwise. Items of other types and
 * bindings of other types are ignored.
 */
package app.cloud;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ModeTextViewHolder extends BaseItemViewHolder {
   public final ViewBinding binding;

   public ModeTextViewHolder(View view, Function1 onClick, ViewBinding binding, int mask, DefaultConstructorMarker marker) {
      // Bit 1 drops view and bit 4 drops binding, each replaced by null; onClick is always kept.
      this((mask & 1) != 0 ? null : view,
         onClick,
         (mask & 4) != 0 ? null : binding);
   }

   @Override
   public void bind(Object item) {
      // Any other item type leaves the row unchanged.
      if (item instanceof WifiBandItem) this.bindItem((WifiBandItem) item);
   }

   @Override
   public void initView(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
   }

   public void bindItem(WifiBandItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      ViewBinding current = this.binding;
      if (current != null) {
         // A binding of another type is treated as absent, so nothing is drawn.
         if (!(current instanceof ItemWifiBandBinding)) {
            current = null;
         }

         ItemWifiBandBinding modeBinding = (ItemWifiBandBinding) current;
         if (modeBinding != null) {
            modeBinding.modeText.setText(item.getBand().getName());
            // There are three outcomes. Selected and enabled uses mode_text_selected, and selected
            // and disabled uses mode_text_disabled. Unselected uses mode_text_normal whatever the
            // enabled state.
            if (item.isSelected()) {
               modeBinding.modeText.setBackground(this.context.getResources().getDrawable(R.drawable.bg_mode_selected));
               if (modeBinding.modeText.isEnabled()) {
                  modeBinding.modeText.setTextColor(this.context.getResources().getColor(R.color.mode_text_selected));
               } else {
                  modeBinding.modeText.setTextColor(this.context.getResources().getColor(R.color.mode_text_disabled));
               }
            } else {
               modeBinding.modeText.setBackground(this.context.getResources().getDrawable(R.drawable.bg_mode_unselected));
               modeBinding.modeText.setTextColor(this.context.getResources().getColor(R.color.mode_text_normal));
            }
         }
      }

   }

   public final ViewBinding getBinding() {
      return this.binding;
   }

   public ModeTextViewHolder(View view, Function1 onClick, ViewBinding binding) {
      // rootOf runs before super, so the root is fixed at construction.
      super(rootOf(view, binding), onClick);
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.binding = binding;
   }

   // Without a binding root the given item view is used.
   private static View rootOf(View view, ViewBinding binding) {
      View root;
      // If both binding and view are null, checkNotNull throws, so one of them must be supplied.
      if (binding == null || (root = binding.getRoot()) == null) {
         Intrinsics.checkNotNull(view);
         root = view;
      }
      return root;
   }
}
