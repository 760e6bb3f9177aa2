/*
 * Shows a list of SelectableItem rows, each inflated from CheckItemBinding with a title, a check
 * toggle and a delete button. The row click callback goes to BindingAdapterBase. The delete and
 * check-changed callbacks are handed to every ItemViewHolder the adapter creates. When a row is
 * bound, bindHolder fills the row from the item and then applies the adapter's selectable flag.
 * That flag decides whether the check view or the delete view is shown.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceListAdapter2 extends BindingAdapterBase {

    /**
     * This flag is read only when a row is bound. setSelectable does not rebind, so rows already
     * on screen keep their old mode until they are bound again.
     */
    public boolean selectable;
    public final Function1 onDeleteClick;
    public final Function1 onCheckChanged;

    public DeviceListAdapter2(List list, Function1<SelectableItem, Unit> callback,
                              Function1<SelectableItem, Unit> onDelClick, Function1<Boolean, Unit> onCheckChanged) {
        // The base adapter receives the list and the row click callback, which is passed on as a
        // raw Function1.
        super(list, (Function1) callback);
        Intrinsics.checkNotNullParameter(callback, "onClick");
        Intrinsics.checkNotNullParameter(onDelClick, "onDelClick");
        Intrinsics.checkNotNullParameter(onCheckChanged, "onCheckChanged");
        onDeleteClick = onDelClick;
        this.onCheckChanged = onCheckChanged;
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CheckItemBinding binding = CheckItemBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return (ViewBinding) binding;
    }

    @Override
    public void bindHolder(BaseItemViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public ItemViewHolder createViewHolder(View itemView, Function1 onClick) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Mask 16 makes the binding null, so this holder wraps itemView alone. bindItem and
        // updateSelectionMode change nothing on such a holder, because both need a binding.
        return new ItemViewHolder(itemView, onClick, onDeleteClick, onCheckChanged, null, 16, null);
    }

    @Override
    public ItemViewHolder createCustomHolder(ViewBinding binding, Function1 onClick) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Here the holder's root view comes from the binding, and the binding is kept for later
        // binds.
        return new ItemViewHolder(null, onClick, onDeleteClick, onCheckChanged, binding);
    }

    public final boolean isSelectable() {
        return selectable;
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item skips both steps, so the row keeps whatever it showed before.
        SelectableItem item = (SelectableItem) getItem(position);
        if (item != null) {
            holder.bindItem(item);
            // The title and check icon are set first; then exactly one of the check and delete
            // views is made visible.
            holder.updateSelectionMode(item, this.selectable);
        }
    }

    public final void setSelectable(boolean z) {
        selectable = z;
    }

    @Override
    public void onBindViewHolder(BaseItemViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    public static final class ItemViewHolder extends BaseItemViewHolder {

        public final Function1 onDeleteClickListener;
        public final Function1 onCheckChangedListener;
        public final ViewBinding binding;

        /**
         * This is the default-argument form: bit 1 of i replaces view with null and bit 16
         * replaces binding with null. For example, i = 16 from createViewHolder drops the binding.
         */
        public ItemViewHolder(View view, Function1 onClick,
                              Function1 onDelClick,
                              Function1 function1, ViewBinding binding, int i,
                              DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? null : view, onClick, onDelClick, function1,
                    (i & 16) != 0 ? null : binding);
        }

        public ItemViewHolder(View view, Function1 onClick,
                              Function1 onDelClick,
                              Function1 onCheckChanged, ViewBinding binding) {
            // The binding's root is used when there is one; otherwise the plain view is used.
            super((binding == null || binding.getRoot() == null) ? view : binding.getRoot(), onClick, false, 4, null);
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onDelClick, "onDelClick");
            Intrinsics.checkNotNullParameter(onCheckChanged, "onCheckChanged");
            onDeleteClickListener = onDelClick;
            onCheckChangedListener = onCheckChanged;
            this.binding = binding;
        }

        @Override
        public void bind(Object data) {
            bindItem((SelectableItem) data);
        }

        @Override
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
        }

        public final void updateSelectionMode(SelectableItem item, boolean selectable) {
            Intrinsics.checkNotNullParameter(item, "item");
            ViewBinding viewBinding = this.binding;
            if (viewBinding != null) {
                CheckItemBinding checkBinding = (CheckItemBinding) viewBinding;
                if (selectable) {
                    checkBinding.checkView.setVisibility(View.VISIBLE);
                    checkBinding.deleteView.setVisibility(View.GONE);
                } else {
                    checkBinding.checkView.setVisibility(View.GONE);
                    checkBinding.deleteView.setVisibility(View.VISIBLE);
                }
            }
        }

        public void bindItem(SelectableItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ViewBinding viewBinding = this.binding;
            if (viewBinding != null) {
                CheckItemBinding checkBinding = (CheckItemBinding) viewBinding;
                checkBinding.titleView.setText(item.getValue());
                if (item.isSelected()) {
                    ((CheckItemBinding) viewBinding).checkView.setImageResource(R.mipmap.w);
                } else {
                    ((CheckItemBinding) viewBinding).checkView.setImageResource(R.mipmap.v);
                }
                // A new listener is set on every bind, replacing the old one and capturing the
                // current item. Clicks that ClickUtils.isFastClickView flags are dropped.
                // Otherwise the selection flips, the callback gets the new state, and then the
                // icon is updated.
                checkBinding.checkView.setOnClickListener(view -> {
                    if (ClickUtils.isFastClickView(view)) {
                        return;
                    }
                    item.setSelected(!item.isSelected());
                    onCheckChangedListener.invoke(item.isSelected());
                    if (item.isSelected()) {
                        ((CheckItemBinding) viewBinding).checkView.setImageResource(R.mipmap.w);
                    } else {
                        ((CheckItemBinding) viewBinding).checkView.setImageResource(R.mipmap.v);
                    }
                });
                // The delete callback receives the whole item, and this listener has no fast-click
                // filter.
                checkBinding.deleteView.setOnClickListener(view -> {
                    onDeleteClickListener.invoke(item);
                });
            }
        }
    }
}
