/*
 * Adapts a list of SmsItem objects to RecyclerView rows by plugging SmsItemBinding inflation and
 * SmsViewHolder creation into BaseListAdapter. Each row is full width and as tall as its content,
 * with 16 dp start and end margins. The holder builds two rounded backgrounds in initViews. It
 * uses the white one for items whose status is UNREAD and the off-white one otherwise. A tap on
 * the row root goes to the action callback with the item and its position, while the plain onClick
 * callback is handed to the base holder.
 */
package app.cloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.data.SmsItem;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SmsAdapter
extends BaseListAdapter {
    /**
     * Receives the tapped item and its position, and is passed to every holder this adapter
     * creates.
     */
    public final Function2 onActionClick;

    @Override
    public RecyclerView.LayoutParams createLayoutParams(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row takes the full width and its
        // height comes from its content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        DensityHelper densityHelper = DensityHelper.INSTANCE;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        layoutParams.setMarginStart(densityHelper.dpToPx(context, 16));
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        layoutParams.setMarginEnd(densityHelper.dpToPx(context2, 16));
        return layoutParams;
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SmsItemBinding itemBinding = SmsItemBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");
        return itemBinding;
    }

    @Override
    public SmsViewHolder createViewHolder(View view, Function1 function1) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(function1, "onClick");
        // Mask 8 with a null binding leaves the holder without a binding, so bindItem and
        // bindClickListener do nothing for it.
        return new SmsViewHolder(view, function1, this.onActionClick, null, 8, null);
    }

    @Override
    public SmsViewHolder createCustomHolder(ViewBinding binding, Function1 function1) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(function1, "onClick");
        // With a null view, rootOf takes the binding's root as the item view.
        return new SmsViewHolder(null, function1, this.onActionClick, binding);
    }

    public SmsAdapter(List list, Function1<? super SmsItem, Unit> function1, Function2<? super SmsItem, ? super Integer, Unit> function2) {
        super(list, function1);
        Intrinsics.checkNotNullParameter(function1, "onClick");
        Intrinsics.checkNotNullParameter(function2, "onActionClick");
        this.onActionClick = function2;
    }

    public static final class SmsViewHolder
    extends BaseItemViewHolder {
        /**
         * Set in initViews and read by bindItem, so initViews must run before binding, or the
         * background is set to null.
         */
        public Drawable readBackground;
        public Drawable unreadBackground;
        public final Function2 onItemAction;
        public final ViewBinding binding;

        public SmsViewHolder(View view, Function1 function1, Function2 function2, ViewBinding binding) {
            super(rootOf(view, binding), function1);
            Intrinsics.checkNotNullParameter(function1, "onClick");
            Intrinsics.checkNotNullParameter(function2, "onActionClick");
            this.onItemAction = function2;
            this.binding = binding;
        }

        private static View rootOf(View view, ViewBinding binding) {
            View view2;
            // Falls back to the passed view when there is no binding or the binding has no root. A
            // null view at that point fails checkNotNull.
            if (binding == null || (view2 = binding.getRoot()) == null) {
                Intrinsics.checkNotNull(view);
                view2 = view;
            }
            return view2;
        }

        public SmsViewHolder(View view, Function1 function1, Function2 function2, ViewBinding binding, int n, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 of n replaces view with null and bit 8 replaces binding with null, and other
            // bits are ignored. Example: n = 8 keeps view and drops binding.
            this((n & 1) != 0 ? null : view, function1, function2, (n & 8) != 0 ? null : binding);
        }

        @Override
        public void bind(Object item) {
            this.bindItem((SmsItem)item);
        }

        @Override
        public void bindWithPosition(Object item, int n) {
            this.bindClickListener((SmsItem)item, n);
        }

        @Override
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // Both drawables use a 12 dp corner radius and differ only in fill colour.
            this.readBackground = new DrawableCreator.Builder().setCornersRadius(DensityHelper.INSTANCE.dpToPxFloat(view.getContext(), 12.0f)).setSolidColor(Color.parseColor("#FBFBFD")).build();
            this.unreadBackground = new DrawableCreator.Builder().setCornersRadius(DensityHelper.INSTANCE.dpToPxFloat(view.getContext(), 12.0f)).setSolidColor(Color.parseColor("#FFFFFF")).build();
        }

        public void bindClickListener(SmsItem smsItem, int n) {
            Intrinsics.checkNotNullParameter(smsItem, "item");
            ViewBinding viewBinding = this.binding;
            if (viewBinding != null) {
                ((SmsItemBinding)viewBinding).getRoot().setOnClickListener(view -> this.onItemAction.invoke(smsItem, n));
            }
        }

        public void bindItem(SmsItem smsItem) {
            Intrinsics.checkNotNullParameter(smsItem, "item");
            SmsItemBinding itemBinding = (SmsItemBinding)this.binding;
            if (itemBinding != null) {
                View root = itemBinding.getRoot();
                // Status is compared with the exact string UNREAD. Any other value, including
                // null, gets the read background.
                Drawable drawable = Intrinsics.areEqual(smsItem.getStatus(), "UNREAD") ? this.unreadBackground : this.readBackground;
                root.setBackground(drawable);
                itemBinding.timeView.setText(smsItem.getTimestamp());
                itemBinding.phoneView.setText(smsItem.getPhone());
                itemBinding.contentView.setText(smsItem.getContent());
                // 0 is View.VISIBLE and 8 is View.GONE, so the indicator takes no space on read
                // items.
                itemBinding.unreadIndicator.setVisibility(Intrinsics.areEqual(smsItem.getStatus(), "UNREAD") ? 0 : 8);
            }
        }
    }
}
