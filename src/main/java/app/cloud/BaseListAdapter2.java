/*
 * Adapts a list of T to rows inflated from ItemBinding and passes row clicks to onClick. The
 * selectable choice made at construction is given to each BindingViewHolder it creates.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BaseListAdapter2<T> extends BindingAdapterBase {
  /**
   * Fixed for the adapter's life; every view holder built later reads this same value.
   */
  public final boolean selectable;

  // Default-argument entry point: bit 2 of mask means "selectable" was omitted.
  public BaseListAdapter2(List<T> list, boolean selectable, Function1<? super T, Unit> onClick, int mask, DefaultConstructorMarker marker) {
    // When mask has the value 2 set, the passed selectable is ignored and false is used, matching
    // the two-argument constructor.
    this(list, (mask & 2) != 0 ? false : selectable, onClick);
  }

  public BaseListAdapter2(List<T> list, boolean selectable, Function1<? super T, Unit> onClick) {
    super(list, (Function1) onClick);
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.selectable = selectable;
  }

  public BaseListAdapter2(List<T> list, Function1<? super T, Unit> onClick) {
    this(list, false, onClick);
  }

  @Override  // app.cloud.BindingAdapterBase
  public BindingViewHolder createViewHolder(View itemView, Function1 onClick) {
    Intrinsics.checkNotNullParameter(itemView, "itemView");
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    return new BindingViewHolder(itemView, this.selectable, onClick);
  }

  @Override  // app.cloud.BindingAdapterBase
  public ViewBinding createBinding(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Only the inflater is passed, with no parent container; checkNotNullExpressionValue rejects a
    // null binding.
    ItemBinding it = ItemBinding.inflate(LayoutInflater.from(context));
    Intrinsics.checkNotNullExpressionValue(it, "inflate(...)");
    return it;
  }
}
