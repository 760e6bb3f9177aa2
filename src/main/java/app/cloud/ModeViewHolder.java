/*
 * Fills one traffic row from an EthPortInfo: the port label, then the upload and download speed
 * text. The holder wraps either a ViewBinding or a bare view. bind is the generic entry from the
 * base class and hands off to bindItem, which writes only when the binding is an ItemModeBinding.
 */
package app.cloud;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.data.EthPortInfo;
import com.alvonia.cloud.data.OnlineInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row of ModeListAdapter, the router detail page's traffic list: a port's label with the upload
 * and download speeds the page worked out from two reads of the port's counters.
 */
public final class ModeViewHolder extends BaseItemViewHolder {
    /** Shown for a speed not known yet, as the home page's speed tile shows it. */
    private static final String NO_SPEED = "0 Kbps";

    public final ViewBinding binding;

    /**
     * Bit 1 replaces the view with null and bit 4 the binding.
     */
    public ModeViewHolder(View view, Function1 onClick, ViewBinding binding, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 with a view passes a null binding, so the row is the bare view and
        // bindItem leaves it unchanged.
        this((mask & 1) != 0 ? null : view, onClick, (mask & 4) != 0 ? null : binding);
    }

    public ModeViewHolder(View view, Function1 onClick, ViewBinding binding) {
        // The row's root is the binding's root when there is a binding, otherwise the given view.
        super(binding == null ? view : binding.getRoot(), onClick, false, 4, null);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.binding = binding;
    }

    @Override
    public void bind(Object item) {
        // An item of any other type fails this cast with a ClassCastException.
        bindItem((EthPortInfo) item);
    }

    public void bindItem(EthPortInfo item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Built from the item view alone, the row has no views to fill.
        if (!(binding instanceof ItemModeBinding)) {
            return;
        }
        ItemModeBinding row = (ItemModeBinding) binding;
        row.labelText.setText(item.getLabel());
        OnlineInfo speed = item.getSpeedInfo();
        row.txSpeedText.setText(speedText(speed == null ? null : speed.getTxSpeed()));
        row.rxSpeedText.setText(speedText(speed == null ? null : speed.getRxSpeed()));
    }

    /** "1.0 Mb" (AppUtils.formatBytesWithPrecision, bits) reads "1.0 Mbps". */
    private static String speedText(String speed) {
        // Null or empty gives NO_SPEED; "512 Kb" reads as "512 Kbps".
        return speed == null || speed.isEmpty() ? NO_SPEED : speed + "ps";
    }
}
