/*
 * A RecyclerView adapter that turns a list of QuickItem into main-screen rows of two kinds: items
 * whose id is "speed" get a SpeedViewHolder, and all others get a GeneralViewHolder.
 * onCreateViewHolder inflates the layout for the type that getItemViewType reports, and
 * onBindViewHolder hands the item at that position to the matching holder's bind.
 * GeneralViewHolder picks its text and icons by item id: a client count, a list of wireless names,
 * a host-network link state, or a description with on/off. SpeedViewHolder shows upload and
 * download speeds and the online interface, and uses bindCellular for the "4g" interface. Both
 * holders pass the tapped QuickItem to the Function1 callbacks given to the adapter, and the wifi
 * branch writes its enable flag back into the item's detail.
 */
package app.cloud;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloud.data.CellularDetail;
import com.alvonia.cloud.data.WirelessItem;
import com.alvonia.cloud.ui.main.QuickItem;
import com.alvonia.cloud.ui.view.ContrastManager;
import com.alvonia.cloudapp.R;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Adapter for the quick items on the main screen (RecyclerView).
 * The "speed" item uses the speed layout, every other item the general layout.
 */
public final class QuickAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /* ================= State ================= */
    public final List<QuickItem> items;
    /**
     * Invoked with the bound QuickItem when a row is tapped; speed rows also send icon taps here.
     */
    public final Function1 onClick;
    /**
     * Only general rows use this, for taps on their icon; speed rows never invoke it.
     */
    public final Function1 onIconClick;

    public QuickAdapter(
            List<QuickItem> items,
            Function1 onClick,
            Function1 onIconClick
    ) {
        // The list is held by reference, so any change to it must be followed by the usual
        // RecyclerView notify calls before the adapter sees the new size.
        this.items = items;
        this.onClick = onClick;
        this.onIconClick = onIconClick;
    }

    /**
     * Binding inflate is called without a parent, so the root gets no parent layout params from
     * the XML; these make each row fill the list's width and wrap its content's height.
     */
    private RecyclerView.LayoutParams createLayoutParams(View view) {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemViewType(int position) {
        // A null id, or any id other than exactly "speed", gives type 1. For example, "speed"
        // gives 2, and "wifi" or "Speed" give 1.
        String id = items.get(position).getId();
        if (id != null && id.equals("speed")) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        // Only type 2 builds the speed layout; every other value falls through to the general
        // layout.
        if (viewType == 2) {
            ItemSpeedBinding binding = ItemSpeedBinding.inflate(
                    LayoutInflater.from(parent.getContext())
            );
            binding.getRoot().setLayoutParams(createLayoutParams(binding.getRoot()));
            // The speed holder receives only onClick, so its icon taps reuse that callback.
            return new SpeedViewHolder(binding.getRoot(), onClick);
        } else {
            ItemGeneralBinding binding = ItemGeneralBinding.inflate(
                    LayoutInflater.from(parent.getContext())
            );
            binding.getRoot().setLayoutParams(createLayoutParams(binding.getRoot()));
            // Goes through createViewHolder so that both callbacks reach the general holder.
            return createViewHolder(binding.getRoot());
        }
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        // The holder's type is the one returned by getItemViewType when it was created, so each
        // cast matches the class built for that type. A type other than 1 or 2 would bind nothing.
        switch (holder.getItemViewType()) {
            case 1:
                ((GeneralViewHolder) holder).bind(items.get(position));
                break;
            case 2:
                ((SpeedViewHolder) holder).bind(items.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Wraps any view in a GeneralViewHolder. The view should contain the quick_* ids, because
     * views it lacks leave the matching fields null and bind skips them.
     */
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new GeneralViewHolder(view, onClick, onIconClick);
    }

    public static final class GeneralViewHolder
            extends RecyclerView.ViewHolder {

        /**
         * Each view field may be null if the inflated layout lacks its id, which is why every use
         * in bind is guarded.
         */
        public AppCompatTextView primaryText;
        public AppCompatTextView secondaryText;
        public AppCompatTextView statusText;
        public AppCompatImageView iconView;
        public final Function1 onClick;
        public final Function1 onIconClick;
        /**
         * The pixel width an ellipsized wireless name may take in secondaryText, computed once per
         * holder.
         */
        public float textMaxWidth;

        public GeneralViewHolder(
                View itemView,
                Function1 onClick,
                Function1 onIconClick
        ) {

            super(itemView);
            this.onClick = onClick;
            this.onIconClick = onIconClick;
            primaryText = itemView.findViewById(R.id.quick_title);
            secondaryText = itemView.findViewById(R.id.quick_desc);
            statusText = itemView.findViewById(R.id.quick_status);
            iconView = itemView.findViewById(R.id.quick_icon);
            // Half of the screen width less 40dp, then less another 24dp. For example, with a 1080
            // px screen and dpToPx giving 110 for 40 and 66 for 24, the result is (1080 − 110) / 2
            // − 66 = 419.
            textMaxWidth = (DensityHelper.INSTANCE.screenWidth(itemView.getContext()) - DensityHelper.INSTANCE.dpToPx(itemView.getContext(), 40)) / 2 - DensityHelper.INSTANCE.dpToPx(itemView.getContext(), 24);
        }

        /**
         * The bind lambdas call these static helpers with the item captured at bind time, so a tap
         * reports the item last bound to this holder.
         */
        public static final void onItemClick(GeneralViewHolder holder, QuickItem item, View view) {
            holder.onClick.invoke(item);
        }

        public static final void onIconItemClick(GeneralViewHolder holder, QuickItem item, View view) {
            holder.onIconClick.invoke(item);
        }

        public final void bind(QuickItem item) {
            GeneralViewHolder selfHolder = this;
            // Listeners are set again on every bind because a recycled holder must not report the
            // previous item.
            itemView.setOnClickListener(v -> onItemClick(selfHolder, item, v));

            if (primaryText != null) {
                primaryText.setText(
                        item.getDetail().getName()
                );
            }
            // Clears any animation left on the recycled icon from an earlier bind, such as the
            // loading effect applied in the host-network and detecting paths.
            if (iconView != null) iconView.clearAnimation();
            // This is the default icon, built from the item id and whether enable is exactly TRUE;
            // a null enable counts as off. The wifi and host_network branches below replace it.
            if (iconView != null) iconView.setImageResource(getStatusIconRes(item.getId(), Boolean.TRUE.equals(item.getDetail().getEnable())));
            if (iconView != null) iconView.setOnClickListener(v -> onIconItemClick(selfHolder, item, v));

            // For "clients" the description is parsed as an integer. Null or non-numeric text
            // shows 0, so "12" shows 12 and "abc" shows 0.
            if (Intrinsics.areEqual(item.getId(), "clients")) {
                if (secondaryText != null) {
                    String description = item.getDetail().getDescription();
                    int count = 0;
                    if (description != null) {
                        Integer parsed = StringsKt.toIntOrNull(description);
                        if (parsed != null) count = parsed;
                    }
                    // The count is rendered as bold, enlarged text in a fixed color, followed by
                    // the localized "clients online" string.
                    secondaryText.setText(Html.fromHtml("<strong><big><big><font color=\"#32BAC0\">" + count + " </font></big></big></strong>" + itemView.getContext().getString(R.string.clients_online)));
                }

                if (statusText != null) {
                    // The status is cleared because a recycled holder may still carry text from
                    // another item.
                    statusText.setText("");
                }
            } else if (Intrinsics.areEqual(item.getId(), "wifi")) {
                // Collects at most three lines: two wireless names, plus "..." when more entries
                // exist.
                StringBuffer stringBuffer = new StringBuffer();
                String iconName = item.getId();
                // A non-empty wlanMap selects the sorted-list path; otherwise the code falls back
                // to the three fixed bands below.
                Map<String, WirelessItem> wirelessInfo = item.getDetail().getDeviceInfo() != null ? item.getDetail().getDeviceInfo().getWlanMap() : null;
                if (wirelessInfo != null && !wirelessInfo.isEmpty()) {
                    // Only the sorted-list path switches the icon base to "setting_wifi". The
                    // fallback keeps the item id, which gives main_wifi_on or main_wifi_off.
                    iconName = "setting_wifi";
                    List<WirelessItem> list = item.getDetail().getDeviceInfo() != null ? item.getDetail().getDeviceInfo().getAllWirelessSorted() : null;
                    if (list == null) {
                        list = CollectionsKt.emptyList();
                    }
                    if (!list.isEmpty()) {
                        // Only the first two names are ellipsized, and a third entry becomes "..."
                        // while any further entries are ignored. For example, five networks A to E
                        // give "A\nB\n...", and one network gives just "A".
                        for (int i = 0; i < 3; i++) {
                            if (i < list.size()) {
                                if (i > 0) stringBuffer.append("\n");
                                if (i == 2) {
                                    stringBuffer.append("...");
                                } else {
                                    stringBuffer.append(ellipsizeText(list.get(i).getSsid()));
                                }
                            }
                        }
                    }
                } else {
                    // Counts the lines already appended, so the code knows when a newline
                    // separator or the "..." marker is needed.
                    int index = 0;

                    // The wlan20 band is shown when present unless its disabled value is exactly
                    // 1; a null disabled value counts as enabled.
                    if (item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getWlan20() != null
                            && (item.getDetail().getDeviceInfo() == null || item.getDetail().getDeviceInfo().getWlan20() == null
                            || item.getDetail().getDeviceInfo().getWlan20().getDisabled() == null
                            || item.getDetail().getDeviceInfo().getWlan20().getDisabled() != 1)) {
                        stringBuffer.append(ellipsizeText(item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getWlan20() != null ? item.getDetail().getDeviceInfo().getWlan20().getSsid() : null));
                        index++;
                    }

                    //Double wireless
                    if (item.getDetail().getDeviceInfo() != null && Intrinsics.areEqual(item.getDetail().getDeviceInfo().getSmartConnect(), Boolean.FALSE)
                            && item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getWlan10() != null
                            && (item.getDetail().getDeviceInfo() == null || item.getDetail().getDeviceInfo().getWlan10() == null
                            || item.getDetail().getDeviceInfo().getWlan10().getDisabled() == null
                            || item.getDetail().getDeviceInfo().getWlan10().getDisabled() != 1)
                    ) {
                        // The wlan10 band is added only when smartConnect is exactly FALSE, so a
                        // null or TRUE value hides it. It also needs the band present and disabled
                        // not equal to 1.
                        if (index > 0) stringBuffer.append("\n");
                        stringBuffer.append(ellipsizeText(item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getWlan10() != null ? item.getDetail().getDeviceInfo().getWlan10().getSsid() : null));
                        index++;
                    }

                    if (item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getWlan00() != null
                            && (item.getDetail().getDeviceInfo() == null || item.getDetail().getDeviceInfo().getWlan00() == null
                            || item.getDetail().getDeviceInfo().getWlan00().getDisabled() == null
                            || item.getDetail().getDeviceInfo().getWlan00().getDisabled() != 1)
                    ) {
                        // The wlan00 band becomes "..." when both earlier bands were shown, giving
                        // "A\nB\n...". Otherwise its own name is added.
                        if (index > 0) stringBuffer.append("\n");
                        if (index == 2)
                            stringBuffer.append("...");
                        else
                            stringBuffer.append(ellipsizeText(item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getWlan00() != null ? item.getDetail().getDeviceInfo().getWlan00().getSsid() : null));
                    }
                }

                // Any collected text marks the item enabled, and none shows the "off" text and
                // marks it disabled. This flag is written into the item's detail, so later binds
                // and any other reader of that detail see it.
                if (stringBuffer.length() > 0) {
                    if (secondaryText != null) secondaryText.setText(stringBuffer);
                    item.getDetail().setEnable(true);
                } else {
                    if (secondaryText != null) secondaryText.setText(itemView.getContext().getString(R.string.status_off));
                    item.getDetail().setEnable(false);
                }
                if (statusText != null) statusText.setText("");
                // The icon is looked up again after the enable flag was updated, using iconName,
                // which may have become "setting_wifi".
                if (iconView != null) iconView.setImageResource(getStatusIconRes(iconName, Boolean.TRUE.equals(item.getDetail().getEnable())));
            } else if (Intrinsics.areEqual(item.getId(), "host_network")) {
                // The line limit is set on every bind, because the holder may be recycled from a
                // branch that never set it.
                if (secondaryText != null) secondaryText.setMaxLines(2);
                if (secondaryText != null) secondaryText.setText(item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getHostNetwork() != null ? item.getDetail().getDeviceInfo().getHostNetwork().getSsid() : null);

                // The wdsStatus string chooses the icon and status text; null falls through to the
                // detecting state.
                String state = item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getHostNetwork() != null ? item.getDetail().getDeviceInfo().getHostNetwork().getWdsStatus() : null;
                boolean showNoConnection = false;
                if (state != null) {
                    switch (state) {
                        // "fail" and "stop" share the error icon and the disconnected text shown
                        // in the error color.
                        case "fail":
                        case "stop":
                            if (iconView != null) iconView.setImageResource(R.mipmap.ic_signal_error);
                            if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.status_disconnected));
                            if (statusText != null) statusText.setTextColor(itemView.getResources().getColor(R.color.status_error));
                            showNoConnection = false;
                            break;
                        case "success":
                            // A missing rssi defaults to 51, which shows the strong icon. Above 50
                            // is strong, 26 to 50 is medium, and 25 or less is weak, so 30 shows
                            // medium and 10 shows weak.
                            int rssi = item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getHostNetwork() != null
                                    && item.getDetail().getDeviceInfo().getHostNetwork().getRssi() != null
                                    ? item.getDetail().getDeviceInfo().getHostNetwork().getRssi() : 51;
                            int resId;
                            if (rssi > 50) {
                                resId = R.mipmap.ic_signal_strong;
                            } else if (rssi > 25 && rssi <= 50) {
                                resId = R.mipmap.ic_signal_medium;
                            } else {
                                resId = R.mipmap.ic_signal_weak;
                            }
                            if (iconView != null) iconView.setImageResource(resId);
                            if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.status_connected));
                            if (statusText != null) statusText.setTextColor(itemView.getResources().getColor(R.color.status_normal));
                            showNoConnection = false;
                            break;
                        default:
                            // Any other status string is treated like a missing one: the loading
                            // icon with applyEffect and the detecting text.
                            showNoConnection = true;
                            break;
                    }
                } else {
                    showNoConnection = true;
                }
                if (showNoConnection) {
                    if (iconView != null) {
                        iconView.setImageResource(R.mipmap.ic_loading);
                        BaseItemViewHolder.INSTANCE.applyEffect(iconView);
                    }
                    if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.status_detecting));
                    if (statusText != null) statusText.setTextColor(itemView.getResources().getColor(R.color.status_normal));
                }
            } else {
                if (secondaryText != null) secondaryText.setMaxLines(2);
                // Every other id shows its description on up to two lines.
                if (secondaryText != null) secondaryText.setText(item.getDetail().getDescription());

                // Items with id "parent" get no on/off status text from this branch.
                if (!Intrinsics.areEqual(item.getId(), "parent")) {
                    // On/off text follows whether enable is exactly TRUE, so null shows "off" in
                    // the disabled color.
                    if (Boolean.TRUE.equals(item.getDetail().getEnable())) {
                        if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.status_on));
                        if (statusText != null) statusText.setTextColor(itemView.getResources().getColor(R.color.status_normal));
                    } else {
                        if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.status_off));
                        if (statusText != null) statusText.setTextColor(itemView.getResources().getColor(R.color.status_disabled));
                    }
                }
            }

            // Contrast mode runs last so that its black text overrides every color chosen by the
            // branches above.
            if (ContrastManager.INSTANCE.isEnabled()) {
                if (statusText != null) statusText.setTextColor(android.graphics.Color.BLACK);
                if (secondaryText != null) secondaryText.setTextColor(android.graphics.Color.BLACK);
            }
        }

        // 图标按名称查找：mipmap/main_<id>_on 或 main_<id>_off
        public final int getStatusIconRes(String deviceId, boolean isOn) {
            int resourceId;
            try {
                // The identifier is built as "<package>:mipmap/main_<id>_on" or "_off". For
                // example, id "wifi" with isOn true names main_wifi_on. getIdentifier returns 0
                // rather than throwing when nothing matches, so the loading fallback applies only
                // when an exception is thrown.
                resourceId = itemView.getResources().getIdentifier(itemView.getContext().getPackageName() + ":mipmap/main_" + deviceId + "_" + (isOn ? "on" : "off"), null, null);
            } catch (Exception e) {
                resourceId = R.mipmap.ic_loading;
            }
            return resourceId;
        }

        public final String ellipsizeText(String text) {
            // Null or empty input is returned as is, without measuring.
            if (text == null || text.length() == 0) return text;
            // Without secondaryText the width counts as 0, so the text is kept whenever
            // textMaxWidth is not negative.
            float textWidth = secondaryText != null ? secondaryText.getPaint().measureText(text) : 0f;
            if (textWidth <= textMaxWidth) return text;
            // 保留末尾4个字符，缩短前半部分直到放得下
            int n = text.length();
            int fixed = 4;
            // The tail always starts here, so the last four characters stay visible after the
            // "...".
            int maxChars = n - fixed;
            // 从最大可容纳字符往小递减，找到能容纳的最大保留字符数
            String result = text;
            // Tries prefixes from length n−5 down to 1, each followed by "..." and the
            // four-character tail, and keeps the first one that fits. For example,
            // "HomeNetwork_5G" (n = 14) first tries "HomeNetwo...k_5G". Text of five characters or
            // fewer skips the loop, and if no candidate fits the original text is returned.
            for (int i = n - 5; i > 0; i--) {
                StringBuilder sb = new StringBuilder();
                sb.append(text.substring(0, i));
                sb.append("...");
                sb.append(text.substring(maxChars));
                String candidate = sb.toString();
                float w = secondaryText != null ? secondaryText.getPaint().measureText(candidate) : 0f;
                if (w <= textMaxWidth) {
                    result = candidate;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Renders the "speed" item: upload and download values with their units, plus an icon and
     * status for the online interface.
     */
    public static final class SpeedViewHolder
            extends RecyclerView.ViewHolder {

        public AppCompatTextView txValueText;
        public AppCompatTextView txUnitText;
        public AppCompatTextView rxValueText;
        public AppCompatTextView rxUnitText;
        public AppCompatTextView statusText;
        public AppCompatImageView iconView;
        /**
         * The unit shown for zero speeds, for speeds without a unit part, and for the offline
         * state.
         */
        public final String UNIT_KBPS = "Kbps";
        public final Function1 onClick;

        public SpeedViewHolder(View itemView, Function1 onClick) {
            super(itemView);
            this.onClick = onClick;
            txValueText = itemView.findViewById(R.id.tx_speed_value);
            txUnitText = itemView.findViewById(R.id.tx_speed_unit);
            rxValueText = itemView.findViewById(R.id.rx_speed_value);
            rxUnitText = itemView.findViewById(R.id.rx_speed_unit);
            statusText = itemView.findViewById(R.id.quick_status);
            iconView = itemView.findViewById(R.id.quick_icon);
        }

        public static final void onItemClick(SpeedViewHolder holder, QuickItem item, View view) {
            holder.onClick.invoke(item);
        }

        /**
         * An icon tap calls the same onClick as a row tap, because this holder has no separate
         * icon callback.
         */
        public static final void onIconItemClick(SpeedViewHolder holder, QuickItem item, View view) {
            holder.onClick.invoke(item);
        }

        public final void bind(QuickItem item) {
            SpeedViewHolder selfHolder = this;
            // Listeners are replaced on each bind so that a recycled holder reports the current
            // item.
            itemView.setOnClickListener(v -> onItemClick(selfHolder, item, v));

            // Clears any animation left from an earlier bind before a new icon is chosen.
            if (iconView != null) iconView.clearAnimation();
            if (iconView != null) iconView.setOnClickListener(v -> onIconItemClick(selfHolder, item, v));

            // The live path runs only when enable is exactly TRUE. Null or FALSE takes the offline
            // branch.
            if (Boolean.TRUE.equals(item.getDetail().getEnable())) {
                if (statusText != null) statusText.setTextColor(itemView.getResources().getColor(R.color.status_normal));

                // The speed values are updated only when a speed object exists.
                if (item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getSpeed() != null) {
                    String txSpeed = item.getDetail().getDeviceInfo() == null || item.getDetail().getDeviceInfo().getSpeed() == null
                            ? null : item.getDetail().getDeviceInfo().getSpeed().getTxSpeed();
                    String rxSpeed = item.getDetail().getDeviceInfo() == null || item.getDetail().getDeviceInfo().getSpeed() == null
                            ? null : item.getDetail().getDeviceInfo().getSpeed().getRxSpeed();

                    // Logs both raw values in the form "tx=<value>\nrx=<value>"; a null value
                    // appears as "null".
                    StringBuilder speed = new StringBuilder();
                    speed.append("tx=");
                    speed.append(txSpeed);

                    speed.append("\n");

                    speed.append("rx=");
                    speed.append(rxSpeed);
                    Logger2.INSTANCE.log("speed", speed.toString());

                    // Null or empty speed strings skip bindSpeed, leaving those views unchanged.
                    if (txSpeed != null && txSpeed.length() != 0) bindSpeed(txSpeed, txValueText, txUnitText);
                    if (rxSpeed != null && rxSpeed.length() != 0) bindSpeed(rxSpeed, rxValueText, rxUnitText);
                }

                // Online information decides the interface icon and label; without it the row
                // shows the loading icon and the detecting text.
                if (item.getDetail().getDeviceInfo() != null && item.getDetail().getDeviceInfo().getOnlineInfo() != null) {
                    String iface = item.getDetail().getDeviceInfo() == null || item.getDetail().getDeviceInfo().getOnlineInfo() == null
                            ? null : item.getDetail().getDeviceInfo().getOnlineInfo().getOnlineIface();
                    if (iface != null) {
                        // Interface values other than the four cases set no icon or text here;
                        // only the color below is applied.
                        switch (iface) {
                            case "wan":
                                if (iconView != null) iconView.setImageResource(R.mipmap.ic_wan_on);
                                if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.iface_wan));
                                break;
                            case "usb":
                                if (iconView != null) iconView.setImageResource(R.mipmap.ic_usb_on);
                                if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.iface_usb));
                                break;
                            case "wisp":
                                int rssi = item.getDetail().getDeviceInfo() == null
                                        || item.getDetail().getDeviceInfo().getOnlineInfo() == null
                                        || item.getDetail().getDeviceInfo().getOnlineInfo().getRssi() == null
                                        ? 51 : item.getDetail().getDeviceInfo().getOnlineInfo().getRssi();  // 默认返回 51

                                int iconRes;
                                // The same thresholds as the host-network row: 40 shows medium,
                                // and a missing value (51) shows strong.
                                if (rssi > 50) {
                                    iconRes = R.mipmap.ic_signal_strong;
                                } else if (rssi > 25 && rssi <= 50) {
                                    iconRes = R.mipmap.ic_signal_medium;
                                } else {
                                    iconRes = R.mipmap.ic_signal_weak;
                                }

                                if (iconView != null) iconView.setImageResource(iconRes);
                                if (statusText != null) statusText.setText("WISP");
                                break;
                            case "4g":
                                // The "4g" interface passes isActive true, so bindCellular shows
                                // the signal-bar icon and the cellular label.
                                bindCellular(true, item.getDetail().getDeviceInfo() == null || item.getDetail().getDeviceInfo().getOnlineInfo() == null
                                        ? null : item.getDetail().getDeviceInfo().getOnlineInfo().getCellularStatus());
                                break;
                        }
                    }
                    // The normal color is applied after the switch, whatever interface matched.
                    if (statusText != null) statusText.setTextColor(itemView.getResources().getColor(R.color.status_normal));
                } else {
                    if (iconView != null) {
                        iconView.setImageResource(R.mipmap.ic_loading);
                        BaseItemViewHolder.INSTANCE.applyEffect(iconView);
                    }
                    if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.status_detecting));
                    if (statusText != null) statusText.setTextColor(itemView.getResources().getColor(R.color.status_normal));
                }
            } else {
                // This text is set first so that every case shows "offline" except the default
                // case, which replaces it with "no network".
                if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.status_offline));
                String iface = item.getDetail().getDeviceInfo() == null || item.getDetail().getDeviceInfo().getOnlineInfo() == null
                        ? null : item.getDetail().getDeviceInfo().getOnlineInfo().getOnlineIface();
                // A null interface is mapped to an empty string, because a switch on a null String
                // throws a NullPointerException; the empty string reaches the default case.
                switch (iface != null ? iface : "") {
                    case "wan":
                        if (iconView != null) iconView.setImageResource(R.mipmap.ic_wan_off);
                        break;
                    case "usb":
                        if (iconView != null) iconView.setImageResource(R.mipmap.ic_usb_off);
                        break;
                    case "wisp":
                        if (iconView != null) iconView.setImageResource(R.mipmap.ic_signal_error);
                        break;
                    case "4g":
                        // With isActive false, bindCellular shows either a SIM error, an idle SIM
                        // icon, or the idle icon when no detail exists.
                        bindCellular(false, item.getDetail().getDeviceInfo() == null || item.getDetail().getDeviceInfo().getOnlineInfo() == null
                                ? null : item.getDetail().getDeviceInfo().getOnlineInfo().getCellularStatus());
                        break;
                    default:
                        if (iconView != null) iconView.setImageResource(R.mipmap.ic_internet_off);
                        if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.status_no_network));
                        break;
                }

                // The error color applies to every offline case, including text set inside
                // bindCellular.
                if (statusText != null) statusText.setTextColor(itemView.getResources().getColor(R.color.status_error));

                // Offline rows show zero speeds in Kbps, replacing values left from an earlier
                // bind.
                if (txValueText != null) txValueText.setText("0");
                if (rxValueText != null) rxValueText.setText("0");
                if (txUnitText != null) txUnitText.setText(UNIT_KBPS);
                if (rxUnitText != null) rxUnitText.setText(UNIT_KBPS);
            }

            // Stores whether enable is exactly TRUE as a Boolean tag on the icon view.
            if (iconView != null) iconView.setTag(Boolean.TRUE.equals(item.getDetail().getEnable()));

            if (ContrastManager.INSTANCE.isEnabled()) {
                // Only the status text is forced to black here, because the speed views keep their
                // layout colors.
                if (statusText != null) statusText.setTextColor(android.graphics.Color.BLACK);
            }
        }

        public final void bindSpeed(String speed, AppCompatTextView valueText, AppCompatTextView unitText) {
            // Splits on single spaces with a limit of 0, which means no limit. For example, "12.5
            // Mb" gives ["12.5", "Mb"], and "300" gives ["300"].
            List<String> result = new Regex(" ").split(speed, 0);
            if (result != null && !result.isEmpty()) {
                if (valueText != null) valueText.setText(String.valueOf(result.get(0)));
                if (result.size() > 1) {
                    // A value of exactly "0" always shows Kbps, whatever unit followed it, so "0
                    // Mb" displays 0 Kbps.
                    if (Intrinsics.areEqual(result.get(0), "0")) {
                        if (unitText != null) unitText.setText(UNIT_KBPS);
                    } else {
                        // "ps" is appended to the second token, so "Mb" becomes "Mbps" and "Kb"
                        // becomes "Kbps".
                        if (unitText != null) unitText.setText(result.get(1) + "ps");
                    }
                } else {
                    // A single token has no unit part, so the Kbps fallback is used.
                    if (unitText != null) unitText.setText(UNIT_KBPS);
                }
            } else {
                if (valueText != null) valueText.setText(String.valueOf(speed));
            }
        }

        /**
         * Chooses the cellular icon and message from signal strength, SIM slot and SIM state.
         * isActive decides whether the signal bars or an idle or error state is shown.
         */
        public final void bindCellular(boolean isActive, CellularDetail cellularDetail) {
            if (cellularDetail != null) {

                int icon;
                // A missing RSRP counts as 0, which falls in the strongest bucket.
                int rsrpValue = cellularDetail.getRsrp() != null ? cellularDetail.getRsrp() : 0;

                // Below −105 gives one bar, −105 to −96 two bars, −95 to −86 three bars, and −85
                // or above four bars; for example, −100 gives two bars. Slot "2" uses the sim2
                // icons, and any other slot, including null, uses sim1.
                if (rsrpValue < -105) {
                    if (Intrinsics.areEqual(cellularDetail.getSimslot(), "2")) icon = R.mipmap.ic_sim2_signal_1;
                    else icon = R.mipmap.ic_sim1_signal_1;
                } else if (rsrpValue < -95) {
                    if (Intrinsics.areEqual(cellularDetail.getSimslot(), "2")) icon = R.mipmap.ic_sim2_signal_2;
                    else icon = R.mipmap.ic_sim1_signal_2;
                } else if (rsrpValue < -85) {
                    if (Intrinsics.areEqual(cellularDetail.getSimslot(), "2")) icon = R.mipmap.ic_sim2_signal_3;
                    else icon = R.mipmap.ic_sim1_signal_3;
                } else {
                    if (Intrinsics.areEqual(cellularDetail.getSimslot(), "2")) icon = R.mipmap.ic_sim2_signal_4;
                    else icon = R.mipmap.ic_sim1_signal_4;
                }

                CharSequence text = null;
                // A message is chosen only when the SIM state fails the case-insensitive equals check against
                // "ready". A disabled value of exactly 1 then gives the disabled text; otherwise
                // the unavailable text is used unless the state passes the case-insensitive contains check against
                // "SIM PIN".
                if (cellularDetail.getSim() == null || !StringsKt.equals(cellularDetail.getSim(), "ready", true)) {
                    // For example, a state of "absent" with disabled 0 gives the unavailable text,
                    // and the same state with disabled 1 gives the disabled text.
                    if (cellularDetail.getDisabled() != null && cellularDetail.getDisabled() == 1) {
                        text = itemView.getContext().getString(R.string.cellular_disabled);
                    } else if (cellularDetail.getSim() == null || !StringsKt.contains(cellularDetail.getSim(), "SIM PIN", true)) {
                        text = itemView.getContext().getString(R.string.sim_unavailable);
                    }
                }
                // An active link always shows the bar icon and the cellular label, even when a SIM
                // message was chosen.
                if (isActive) {
                    if (iconView != null) iconView.setImageResource(icon);
                    if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.iface_cellular));
                } else if (text != null && text.length() != 0) {
                    if (statusText != null) statusText.setText(text);
                    if (iconView != null) iconView.setImageResource(R.mipmap.ic_sim_error);
                } else {
                    // An inactive link without a message shows the idle icon for the slot and
                    // keeps the offline text already set by the caller.
                    if (iconView != null) iconView.setImageResource(Intrinsics.areEqual(cellularDetail.getSimslot(), "2") ? R.mipmap.ic_sim2_idle : R.mipmap.ic_sim1_idle);
                }
            } else {
                // With no cellular detail, an active link shows the loading icon with applyEffect,
                // and an inactive one shows the sim1 idle icon.
                if (isActive) {
                    if (statusText != null) statusText.setText(itemView.getResources().getString(R.string.iface_cellular));
                    if (iconView != null) {
                        iconView.setImageResource(R.mipmap.ic_loading);
                        BaseItemViewHolder.INSTANCE.applyEffect(iconView);
                    }
                } else {
                    if (iconView != null) iconView.setImageResource(R.mipmap.ic_sim1_idle);
                }
            }
        }
    }
}
