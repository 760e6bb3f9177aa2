/*
 * Plugs the mode item layout into BaseListAdapter. It inflates ItemModeBinding for new rows and
 * creates a ModeViewHolder either from a bare item view or from a binding. The click callback is
 * passed through in both cases.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ModeListAdapter extends BaseListAdapter {
   public ModeListAdapter(List items, Function1 onClick) {
      super(items, onClick);
      Intrinsics.checkNotNullParameter(onClick, "onClick");
   }

   @Override
   public ViewBinding createBinding(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The binding is inflated without a parent, so its root has no parent layout params until it
      // is added.
      ItemModeBinding modeBinding = ItemModeBinding.inflate(LayoutInflater.from(context));
      Intrinsics.checkNotNullExpressionValue(modeBinding, "inflate(...)");
      return modeBinding;
   }

   @Override
   public ModeViewHolder createViewHolder(View itemView, Function1 onClick) {
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      // No binding is passed, so this holder is built from itemView only.
      return new ModeViewHolder(itemView, onClick, null, 4, null);
   }

   @Override
   public ModeViewHolder createCustomHolder(ViewBinding binding, Function1 onClick) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      // No view is passed; the holder is built from the binding.
      return new ModeViewHolder(null, onClick, binding);
   }
}
