package app.cloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * items may be null, which shows an empty list; onClick is required.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter {
    public List items;
    public final Function1 onClick;

    public abstract ViewBinding createBinding(Context context);

    public abstract BaseViewHolder createViewHolder(View v, Function1 fun);

    public RecyclerView.l createLayoutParams(View itemView) {
        NullChecks.checkParameterNotNull(itemView, "itemView");
        return new RecyclerView.l(-1, -2);
    }

    /**
     * Returns null by default so v() falls back to createViewHolder; override to build a holder
     * from the binding.
     */
    public BaseViewHolder createCustomHolder(ViewBinding binding, Function1 onClick) {
        NullChecks.checkParameterNotNull(binding, "binding");
        NullChecks.checkParameterNotNull(onClick, "onClick");
        return null;
    }


    @Override
    public BaseViewHolder v(ViewGroup parent, int viewType) {
        NullChecks.checkParameterNotNull(parent, "parent");
        Context context = parent.getContext();
        NullChecks.checkExpressionNotNull(context, "getContext(...)");
        ViewBinding binding = createBinding(context);
        // Layout params are set on the binding root before any holder sees it.
        binding.getRoot().setLayoutParams(createLayoutParams(binding.getRoot()));
        BaseViewHolder holder = createCustomHolder(binding, onClick);
        return (holder == null) ?
                createViewHolder(binding.getRoot(), onClick) : holder;
    }

    /**
     * With a null list nothing is bound; otherwise bind runs before bindWithPosition for the same
     * item.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        NullChecks.checkParameterNotNull(holder, "holder");
        if (items != null) {
            holder.bind(items.get(position));
            holder.bindWithPosition(items.get(position), position);
        }
    }

    @Override
    public void t(RecyclerView.w holder, final int position) {
        bindHolder((BaseViewHolder) holder, position);
    }
    @Override
    public int e() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }


    public BaseListAdapter(List items2, Function1 onClick) {
        NullChecks.checkParameterNotNull(onClick, "onClick");
        this.items = items2;
        this.onClick = onClick;
    }

    /**
     * Returns null for a null list or a position at or past the end.
     */
    public final Object getItemAt(int position) {
        if (items != null) {
            NullChecks.checkNotNull(items);
            if (position < items.size()) {
                NullChecks.checkNotNull(items);
                return items.get(position);
            }
        }
        return null;
    }

    public final List getItems() {
        return items;
    }

    /**
     * Only swaps the reference; the adapter is not told to refresh, and null is rejected here
     * though the constructor allows it.
     */
    public final void setItems(List items) {
        NullChecks.checkParameterNotNull(items, "items");
        this.items = items;
    }


}
