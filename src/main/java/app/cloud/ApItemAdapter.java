/*
 * Shows a list of access-point rows, each with an SSID label, a lock icon, a signal icon chosen
 * from the RSSI, an optional band label and a connect button. createBinding inflates the row
 * layout, createLayoutParams sizes it, and createViewHolder builds an ItemHolder that carries the
 * adapter's showBand flag and click callback. The holder finds its views in initViews, then bind
 * casts each list element to APItem and fills the row. The callback receives the item only when
 * that row's connect button is tapped.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.data.APItem;
import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApItemAdapter extends BaseListAdapter {
    /**
     * Passed into every ItemHolder that createViewHolder builds; the band label is shown only when
     * this is true.
     */
    public final boolean showBand;

    public static final class ItemHolder extends BaseItemViewHolder {
        public AppCompatTextView bandText;
        public AppCompatImageView lockIcon;
        public AppCompatTextView connectButton;
        public AppCompatImageView signalIcon;
        public AppCompatTextView ssidText;
        public final boolean showBand;

        public ItemHolder(View view, boolean showBand, Function1 onClick) {
            super(view, onClick);
            Intrinsics.checkNotNullParameter(view, "itemView");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.showBand = showBand;
        }

        /**
         * Reads the callback at click time rather than at bind time; if it is null, the tap is
         * dropped with no error.
         */
        public static final void onItemClick(ItemHolder itemHolder, APItem aPItem, View view) {
            Function1 onClick = itemHolder.getOnClick();
            if (onClick != null) {
                onClick.invoke(aPItem);
            }
        }

        @Override // app.cloud.BaseItemViewHolder
        public void bind(Object obj) {
            // Elements that are not APItem instances fail here with a ClassCastException.
            bindItem((APItem) obj);
        }

        @Override // app.cloud.BaseItemViewHolder
        public void initViews(View view) {
            // Every view field is null-checked later, so a layout without one of these ids leaves
            // that part of the row unchanged instead of failing.
            Intrinsics.checkNotNullParameter(view, "view");
            this.ssidText = (AppCompatTextView) view.findViewById(R.id.q);
            this.connectButton = (AppCompatTextView) view.findViewById(R.id.i0);
            this.lockIcon = (AppCompatImageView) view.findViewById(R.id.G3);
            this.signalIcon = (AppCompatImageView) view.findViewById(R.id.K3);
            this.bandText = (AppCompatTextView) view.findViewById(R.id.wd);
        }

        public void bindItem(final APItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            TextView textView = this.ssidText;
            if (textView != null) {
                textView.setText(item.getSsid());
            }
            View view = this.lockIcon;
            if (view != null) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the lock is removed from layout for
                // open networks and shown for all others.
                view.setVisibility(item.isAuthNone() ? 8 : 0);
            }
            Integer rssi = item.getRssi();
            // A missing RSSI counts as 0, which selects the lowest signal icon.
            int rssiValue = rssi != null ? rssi.intValue() : 0;
            // Three bands: below 25 uses u1, 25 to 49 uses y1, 50 and up uses z1; for example 40
            // selects y1 and exactly 50 selects z1.
            if (rssiValue < 25) {
                AppCompatImageView appCompatImageView = this.signalIcon;
                if (appCompatImageView != null) {
                    appCompatImageView.setImageResource(R.mipmap.u1);
                }
            } else if (rssiValue < 50) {
                AppCompatImageView appCompatImageView2 = this.signalIcon;
                if (appCompatImageView2 != null) {
                    appCompatImageView2.setImageResource(R.mipmap.y1);
                }
            } else {
                AppCompatImageView appCompatImageView3 = this.signalIcon;
                if (appCompatImageView3 != null) {
                    appCompatImageView3.setImageResource(R.mipmap.z1);
                }
            }
            // Both branches set visibility explicitly because holders are recycled, and a row that
            // last showed a band would otherwise keep it.
            if (this.showBand) {
                View view2 = this.bandText;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                TextView textView2 = this.bandText;
                if (textView2 != null) {
                    textView2.setText(item.getBand());
                }
            } else {
                View view3 = this.bandText;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
            }
            View view4 = this.connectButton;
            if (view4 != null) {
                ItemHolder itemHolder = this;
                // Replaced on every bind, so a recycled row reports the item it currently shows,
                // not the one it showed before.
                view4.setOnClickListener(clicked -> onItemClick(itemHolder, item, clicked));
            }
        }
    }

    public ApItemAdapter(List list, boolean showBand, Function1 onClick, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: when the value 2 is set in mask, the caller left
        // showBand out and false is used.
        this(list, (mask & 2) != 0 ? false : showBand, onClick);
    }

    public ApItemAdapter(List list, Function1<? super APItem, Unit> onClick) {
        this(list, false, onClick);
    }

    public ApItemAdapter(List list, boolean showBand, Function1<? super APItem, Unit> onClick) {
        super(list, onClick);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.showBand = showBand;
    }

    @Override // app.cloud.BaseListAdapter
    public RecyclerView.LayoutParams createLayoutParams(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so rows fill the list width and take the
        // height of their content.
        return new RecyclerView.LayoutParams(-1, -2);
    }

    @Override // app.cloud.BaseListAdapter
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ItemWifiBinding binding = ItemWifiBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override // app.cloud.BaseListAdapter
    public ItemHolder createViewHolder(View view, Function1 onClick) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // The row root is disabled; the only click listener bindItem attaches is on the connect
        // button.
        view.setEnabled(false);
        return new ItemHolder(view, this.showBand, onClick);
    }
}
