/*
 * RecyclerView adapter base that inflates each item through a subclass-supplied ViewBinding and
 * sizes its root to full width and wrapped height. It obtains a holder from createCustomHolder or,
 * when that returns null, from createViewHolder. Binding pushes the item at a position into the
 * holder through setItem, bind and bindWithPosition. A null item list is treated as empty, and the
 * click callback given at construction is handed to every holder it creates.
 */
package app.cloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter extends RecyclerView.Adapter {
    public List items;
    public final Function1 onClick;

    public abstract ViewBinding createBinding(Context context);

    public abstract BaseItemViewHolder createViewHolder(View v, Function1 fun);

    public RecyclerView.LayoutParams createLayoutParams(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the parent's width and
        // wraps its content's height.
        return new RecyclerView.LayoutParams(-1, -2);
    }

    /**
     * Returns null by default so onCreateViewHolder falls back to createViewHolder; override to build a holder
     * from the binding.
     */
    public BaseItemViewHolder createCustomHolder(ViewBinding binding, Function1 onClick) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        return null;
    }


    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ViewBinding binding = createBinding(context);
        binding.getRoot().setLayoutParams(createLayoutParams(binding.getRoot()));
        BaseItemViewHolder holder = createCustomHolder(binding, onClick);
        holder = (holder == null) ?
                createViewHolder(binding.getRoot(), onClick) : holder;
        // initViews runs once per created holder, before any of the bind calls in bindHolder reach
        // it.
        holder.initViews(holder.itemView);
        return holder;
    }

    public void bindHolder(BaseItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // With a null list nothing is bound, which matches getItemCount returning 0.
        if (items != null) {
            holder.setItem(items.get(position));
            holder.bind(items.get(position));
            holder.bindWithPosition(items.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((BaseItemViewHolder) holder, position);
    }
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }


    public BaseListAdapter(List items2, Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.items = items2;
        this.onClick = onClick;
    }

    public final Object getItemAt(int position) {
        if (items != null) {
            Intrinsics.checkNotNull(items);
            // Positions at or past the end return null instead of throwing.
            if (position < items.size()) {
                Intrinsics.checkNotNull(items);
                return items.get(position);
            }
        }
        return null;
    }

    public final List getItems() {
        return items;
    }

    /**
     * Only swaps the reference; no adapter change notification is sent from here.
     */
    public final void setItems(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }


}
