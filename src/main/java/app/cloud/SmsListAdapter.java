/*
 * Shows a list of SMS items as chat-style rows, where each row is an ItemSmsDetailBinding whose
 * holder fills a time label and either a sent or a received bubble. createBinding and
 * createCustomHolder build a row and createLayoutParams sizes it. bindHolder and onBindViewHolder
 * both route through bindItem, which skips positions that have no item. Holders made from a bare
 * view have no binding and stay blank when bound.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.data.SmsItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SmsListAdapter extends BaseListAdapter {
    /**
     * onClick is checked only after super, which must come first; items go to the base adapter as
     * given.
     */
    public SmsListAdapter(@NonNull List items, @NonNull Function1<? super SmsItem, Unit> onClick) {
        super(items, onClick);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
    }

    @NonNull
    @Override
    public RecyclerView.LayoutParams createLayoutParams(@NonNull View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so each row spans the width and gets 16dp
        // start and end margins converted to pixels for the device.
        RecyclerView.LayoutParams lParams = new RecyclerView.LayoutParams(-1, -2);
        DensityHelper dp = DensityHelper.INSTANCE;
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        lParams.setMarginStart(dp.dpToPx(context, 16));
        Context context2 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        lParams.setMarginEnd(dp.dpToPx(context2, 16));
        return lParams;
    }

    @NonNull
    @Override
    public SmsViewHolder createCustomHolder(@NonNull ViewBinding binding, @NonNull Function1 onClick) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // A null view makes resolveRoot use the binding's root as the item view.
        return new SmsViewHolder(null, onClick, binding);
    }

    @NonNull
    @Override
    public ViewBinding createBinding(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ItemSmsDetailBinding binding = ItemSmsDetailBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @NonNull
    @Override
    public SmsViewHolder createViewHolder(@NonNull View itemView, @NonNull Function1 onClick) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Mask 4 defaults the binding to null while keeping itemView, so bindSms later returns
        // without filling anything.
        return new SmsViewHolder(itemView, onClick, null, 4, null);
    }

    @Override
    public void bindHolder(@NonNull BaseItemViewHolder holder, int index) {
        bindItem((SmsViewHolder) holder, index);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        bindItem((SmsViewHolder) holder, index);
    }

    public void bindItem(@NonNull SmsViewHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // When getItemAt gives null, the holder is not rebound and keeps whatever it showed before
        // recycling.
        SmsItem smsItem = (SmsItem) getItemAt(index);
        if (smsItem != null) {
            holder.bind(smsItem);
        }
    }

    public static final class SmsViewHolder extends BaseItemViewHolder {
        public final ViewBinding binding;

        public SmsViewHolder(View view, Function1 function1, ViewBinding binding, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 of i swaps view for null and bit 4 swaps binding for null; for example, i = 4
            // keeps view and drops binding. The marker is ignored.
            this((i & 1) != 0 ? null : view, function1, (i & 4) != 0 ? null : binding);
        }

        @Override
        public void initViews(@NonNull View view) {
            Intrinsics.checkNotNullParameter(view, "view");
        }

        @Override
        public void bind(@Nullable Object data) {
            // A null data passes the cast and then fails the non-null check in bindSms.
            bindSms((SmsItem) data);
        }

        public SmsViewHolder(@Nullable View view, @NonNull Function1 onClick, @Nullable ViewBinding binding) {
            // super must run first, so the root view is chosen by a static helper inside the call.
            super(resolveRoot(view, onClick, binding), onClick);
            this.binding = binding;
        }

        // Uses the binding's root when there is one, otherwise the given view, which must then be present
        private static View resolveRoot(View view, Function1 onClick, ViewBinding binding) {
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            View root;
            // A binding whose root is null also falls back to view; checkNotNull throws when
            // neither is available.
            if (binding == null || (root = binding.getRoot()) == null) {
                Intrinsics.checkNotNull(view);
                root = view;
            }
            return root;
        }

        public void bindSms(@NonNull SmsItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ViewBinding viewBinding = this.binding;
            if (viewBinding == null) {
                return;
            }
            ItemSmsDetailBinding itemBinding = (ItemSmsDetailBinding) viewBinding;
            CharSequence sequence = item.getTimestamp();
            // A null or empty timestamp hides the time view (8 is GONE) instead of leaving blank
            // space; otherwise the view is filled and shown (0 is VISIBLE).
            if (sequence == null || sequence.length() == 0) {
                itemBinding.timeText.setVisibility(8);
            } else {
                itemBinding.timeText.setText(item.getTimestamp());
                itemBinding.timeText.setVisibility(0);
            }
            // Only Boolean.TRUE marks a sent message; false or null shows it as received. Each
            // branch shows one bubble and hides the other, so a recycled holder never keeps both
            // visible.
            if (Intrinsics.areEqual(item.getSto(), Boolean.TRUE)) {
                itemBinding.sentText.setText(item.getContent());
                itemBinding.sentLayout.setVisibility(0);
                itemBinding.receivedLayout.setVisibility(8);
                return;
            }
            itemBinding.receivedText.setText(item.getContent());
            itemBinding.receivedLayout.setVisibility(0);
            itemBinding.sentLayout.setVisibility(8);
        }
    }
}
