package app.cloud;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R$color;
import com.alvonia.cloudapp.R$drawable;

import kotlin.jvm.functions.Function1;

public final class ModeTextViewHolder extends BaseViewHolder {
   public final ViewBinding binding;

   /**
    * Default-argument constructor: mask bit 1 drops the view and bit 4 drops the binding before
    * delegating, so callers pass 4 to rely on the item view alone.
    */
   public ModeTextViewHolder(View view, Function1 onClick, ViewBinding binding, int mask, ConstructorMarker marker) {
      if ((mask & 1) != 0) {
         view = null;
      }

      if ((mask & 4) != 0) {
         binding = null;
      }

      this(view, onClick, binding);
   }

   @Override
   public void bind(Object item) {
      this.bindItem((WifiBandItem) item);
   }

   @Override
   public void initView(View view) {
      Checks.checkParameter(view, "view");
   }

   public void bindItem(WifiBandItem item) {
      Checks.checkParameter(item, "item");
      ViewBinding current = this.binding;
      if (current != null) {
         // A binding of any other type is treated as absent, so the row is left unbound rather
         // than failing on a cast.
         if (!(current instanceof ModeTextBinding)) {
            current = null;
         }

         ModeTextBinding modeBinding = (ModeTextBinding) current;
         if (modeBinding != null) {
            modeBinding.modeText.setText(item.getBand().getName());
            if (item.isSelected()) {
               modeBinding.modeText.setBackground(this.context.getResources().getDrawable(R$drawable.bg_mode_selected));
               // A selected row keeps the selected background but takes its text colour from the
               // enabled state.
               if (modeBinding.modeText.isEnabled()) {
                  modeBinding.modeText.setTextColor(this.context.getResources().getColor(R$color.mode_text_selected));
               } else {
                  modeBinding.modeText.setTextColor(this.context.getResources().getColor(R$color.mode_text_disabled));
               }
            } else {
               modeBinding.modeText.setBackground(this.context.getResources().getDrawable(R$drawable.bg_mode_unselected));
               modeBinding.modeText.setTextColor(this.context.getResources().getColor(R$color.mode_text_normal));
            }
         }
      }

   }

   public final ViewBinding getBinding() {
      return this.binding;
   }

   /**
    * The view may be null only when the binding supplies a non-null root; otherwise the not-null
    * check fails.
    */
   public ModeTextViewHolder(View view, Function1 onClick, ViewBinding binding) {
      Checks.checkParameter(onClick, "onClick");
      View root;
      // Without a binding root the given item view is used.
      if (binding == null || (root = binding.getRoot()) == null) {
         Checks.checkNotNull(view);
         root = view;
      }

      super(root, onClick, false, 4, null);
      this.binding = binding;
   }
}
