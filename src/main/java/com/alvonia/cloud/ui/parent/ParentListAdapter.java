/*
 * Shows ClientItem rows in a list, each with a title, a subtitle, an action button and an icon,
 * and reports icon taps with the item and its position. The constructor hands the items and the
 * row-click callback to BaseListAdapter and keeps the icon callback and a single viewType that
 * applies to every row. A holder is built either around a plain view or around a BaseDataBinding,
 * and only binding-backed holders are filled in. bind sets the texts, the button state and the
 * icon, and bindWithPosition wires the icon to onActionClick. TYPE_ITEM rows always show one icon,
 * while TYPE_ACTION rows switch icons on the item's selected flag.
 */
package com.alvonia.cloud.ui.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.cloud.BaseDataBinding;
import app.cloud.BaseListAdapter;
import app.cloud.BaseItemViewHolder;
import app.cloud.ClientItem;
import app.cloud.DensityHelper;

import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParentListAdapter extends BaseListAdapter {
    /**
     * Shared instance that exposes the two row type constants through getters; the holder uses
     * them when it picks an icon.
     */
    public static final Companion Companion = new Companion(null);
    public static final int TYPE_ACTION = 2;
    public static final int TYPE_ITEM = 1;
    public final Function2 onActionClick;
    /**
     * Either TYPE_ITEM or TYPE_ACTION, copied into every holder rather than chosen per position.
     */
    public final int viewType;

    public static final class Companion {
        /**
         * The marker argument is ignored, and construction goes to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final int getTypeAction() {
            return ParentListAdapter.TYPE_ACTION;
        }

        public final int getTypeItem() {
            return ParentListAdapter.TYPE_ITEM;
        }
    }

    /**
     * onClick is handed to the superclass before the null checks run, and a null for either
     * callback then throws from Intrinsics.
     */
    public ParentListAdapter(List items, int viewType, Function1 onClick, Function2 onActionClick) {
        super(items, onClick);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onActionClick, "onActionClick");
        this.viewType = viewType;
        this.onActionClick = onActionClick;
    }

    @Override
    public RecyclerView.LayoutParams createLayoutParams(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2), and 16 dp margins at start
        // and end are converted to pixels through DensityHelper for the view's own context.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        DensityHelper densityHelper = DensityHelper.INSTANCE;
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        params.setMarginStart(densityHelper.dpToPx(context, 16));
        Context context2 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        params.setMarginEnd(densityHelper.dpToPx(context2, 16));
        return params;
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BaseDataBinding inflate = BaseDataBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public ActionViewHolder createViewHolder(View itemView, Function1 onClick) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // In this view-based holder the binding is null, so bindItem and bindActionClick do
        // nothing for it.
        return new ActionViewHolder(itemView, onClick, this.onActionClick, null, this.viewType);
    }

    @Override
    public ActionViewHolder createCustomHolder(ViewBinding binding, Function1 onClick) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // In this binding-based holder the view is null, so rootView takes the binding's root
        // instead.
        return new ActionViewHolder(null, onClick, this.onActionClick, binding, this.viewType);
    }

    public static final class ActionViewHolder extends BaseItemViewHolder {
        public final ViewBinding binding;
        public final Function2 onActionClick;
        public final int viewType;

        /**
         * The clicked view is not used, and the position is boxed to Integer before it is passed
         * to the callback.
         */
        public static final void onIconClick(ActionViewHolder actionViewHolder, ClientItem clientItem, int position, View view) {
            actionViewHolder.onActionClick.invoke(clientItem, Integer.valueOf(position));
        }

        // Prefers the binding's root view, falls back to the given view
        private static final View rootView(View view, ViewBinding viewBinding) {
            if (viewBinding != null) {
                View root = viewBinding.getRoot();
                if (root != null) {
                    return root;
                }
            }
            // Reached when there is no binding or its root is null, and a null view here throws.
            Intrinsics.checkNotNull(view);
            return view;
        }

        public ActionViewHolder(View view, Function1 onClick, Function2 onActionClick, ViewBinding viewBinding, int viewType) {
            super(rootView(view, viewBinding), onClick, false, 4, null);
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onActionClick, "onActionClick");
            this.onActionClick = onActionClick;
            this.binding = viewBinding;
            this.viewType = viewType;
        }

        @Override
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
        }

        public void bindItem(ClientItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ViewBinding viewBinding = this.binding;
            if (viewBinding != null) {
                // The cast assumes every binding given to this holder is a BaseDataBinding; any
                // other type throws ClassCastException.
                BaseDataBinding baseDataBinding = (BaseDataBinding) viewBinding;
                TextView textView = baseDataBinding.titleText;
                CharSequence title = item.getTitle();
                // A null title falls back to a string resource, while the subtitle is set as
                // given.
                if (title == null) {
                    CharSequence text = this.itemView.getContext().getText(R.string.w8);
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    title = text;
                }
                textView.setText(title);
                baseDataBinding.subtitleText.setText(item.getSubtitle());
                // isEnabled is compared with true, so both false and null take the disabled
                // branch, with the other button label.
                if (Intrinsics.areEqual(item.isEnabled(), true)) {
                    baseDataBinding.actionButton.setEnabled(true);
                    baseDataBinding.actionButton.setText(this.itemView.getResources().getString(R.string.C1));
                } else {
                    baseDataBinding.actionButton.setEnabled(false);
                    baseDataBinding.actionButton.setText(this.itemView.getResources().getString(R.string.r8));
                }
                // For TYPE_ACTION rows isSelected follows the same rule: only true picks the
                // selected icon, and false or null picks the other.
                if (this.viewType == ParentListAdapter.Companion.getTypeItem()) {
                    baseDataBinding.iconImage.setImageResource(R.mipmap.y);
                } else if (Intrinsics.areEqual(item.isSelected(), true)) {
                    baseDataBinding.iconImage.setImageResource(R.mipmap.z);
                } else {
                    baseDataBinding.iconImage.setImageResource(R.mipmap.x);
                }
            }
        }

        /**
         * Each bind replaces the icon's listener, so the callback always gets the item and
         * position from the latest bind; holders without a binding get no listener.
         */
        public void bindActionClick(final ClientItem item, final int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            ViewBinding viewBinding = this.binding;
            if (viewBinding != null) {
                ((BaseDataBinding) viewBinding).iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ParentListAdapter.ActionViewHolder.onIconClick(ParentListAdapter.ActionViewHolder.this, item, position, view);
                    }
                });
            }
        }

        @Override
        public void bind(Object item) {
            bindItem((ClientItem) item);
        }

        @Override
        public void bindWithPosition(Object item, int position) {
            bindActionClick((ClientItem) item, position);
        }
    }
}
