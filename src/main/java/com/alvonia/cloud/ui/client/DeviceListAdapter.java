/*
 * Shows the connected devices in a RecyclerView: name, type and brand icons, IP, MAC, link label
 * and traffic rates. createBinding inflates DeviceItemBinding and createLayoutParams gives each
 * row full width with 16dp margins. createViewHolder copies editable and the current vpnEnabled
 * into each new DeviceViewHolder, so setVpnEnabled has to be called before holders are created to
 * reach them. bindDevice fills the views and shows tags by edit, VPN and pin state. 100ms later it
 * shrinks the hostname cap by the widths of the visible tags, and it restyles the row when
 * ContrastManager is enabled.
 */
package com.alvonia.cloud.ui.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.cloud.BindingAdapterBase;
import app.cloud.BaseItemViewHolder;
import app.cloud.DensityHelper;
import app.cloud.DeviceItemBinding;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.alvonia.cloud.utils.WlanType;
import app.cloud.AppUtils;

import com.alvonia.cloud.data.DeviceItem;
import com.alvonia.cloud.ui.view.ContrastManager;
import com.alvonia.cloud.ui.view.MarqueeTextView;
import com.alvonia.cloud.ui.view.ViewExtensionKt;
import com.alvonia.cloud.utils.WlanType;
import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DeviceListAdapter extends BindingAdapterBase {

    public final boolean editable;
    /**
     * Null is treated the same as false when holders are created.
     */
    public Boolean vpnEnabled;

    public DeviceListAdapter(List items, boolean editable, Function1 onClick) {
        super(items, onClick);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.editable = editable;
    }
    
    /**
     * Holders created earlier keep the value they were given.
     */
    public final void setVpnEnabled(Boolean enabled) {
        this.vpnEnabled = enabled;
    }

    @Override
    public RecyclerView.LayoutParams createLayoutParams(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
        
        DensityHelper density = DensityHelper.INSTANCE;
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        layoutParams.setMarginStart(density.dpToPx(context, 16));
        
        Context context2 = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        layoutParams.setMarginEnd(density.dpToPx(context2, 16));
        
        return layoutParams;
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DeviceItemBinding binding = DeviceItemBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public DeviceViewHolder createViewHolder(View itemView, Function1 onClick) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Boolean.TRUE.equals turns both null and false into false.
        boolean vpn = Boolean.TRUE.equals(this.vpnEnabled);
        return new DeviceViewHolder(itemView, editable, vpn, onClick);
    }

    public static final class DeviceViewHolder extends BaseItemViewHolder {
        public final boolean editable;
        public final boolean vpnEnabled;
        /**
         * Widest hostname cap, with both tag widths added back; adjustHostnameWidth subtracts the
         * widths of the tags that are visible.
         */
        public int hostnameMaxWidth;
        public int vpnWidth;
        public int topWidth;
        
        public AppCompatTextView hostnameText;
        public AppCompatTextView vpnTag;
        public AppCompatImageView topTag;
        public AppCompatImageView iconType;
        public AppCompatImageView iconBrand;
        public AppCompatImageView iconClick;
        public AppCompatTextView ipText;
        public AppCompatTextView macText;
        public MarqueeTextView ifaceText;
        public AppCompatTextView downSpeedText;
        public AppCompatTextView upSpeedText;

        public DeviceViewHolder(View itemView, boolean editable, boolean vpnEnabled, Function1 onClick) {
            super(itemView, onClick, false, 4, null);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.editable = editable;
            this.vpnEnabled = vpnEnabled;
        }

        @Override
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            hostnameText = view.findViewById(R.id.hostname);
            vpnTag = view.findViewById(R.id.vpn);
            topTag = view.findViewById(R.id.top);
            iconType = view.findViewById(R.id.icon_type);
            iconBrand = view.findViewById(R.id.icon_brand);
            iconClick = view.findViewById(R.id.icon_click);
            ipText = view.findViewById(R.id.ip);
            macText = view.findViewById(R.id.mac);
            ifaceText = view.findViewById(R.id.iface);
            downSpeedText = view.findViewById(R.id.down_speed);
            upSpeedText = view.findViewById(R.id.up_speed);
            
            DensityHelper density = DensityHelper.INSTANCE;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            vpnWidth = density.dpToPx(context, 49);
            
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            topWidth = density.dpToPx(context2, 20);
            
            Context context3 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
            int screenWidth = density.screenWidth(context3);
            
            Context context4 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
            // 220dp is kept for the other views, and the two tag widths are added back. For
            // example, at 3px per dp on a 1080px screen: 1080 - 660 + 147 + 60 = 627px.
            hostnameMaxWidth = screenWidth - density.dpToPx(context4, 220) + vpnWidth + topWidth;
            // Initial cap; each bind corrects it after the delay.
            hostnameText.setMaxWidth(hostnameMaxWidth);
        }

        @Override
        public void bind(Object data) {
            bindDevice((DeviceItem) data);
        }

        public void bindDevice(DeviceItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            hostnameText.setText(item.getName() != null ? item.getName() : hostnameText.getContext().getText(R.string.unnamed_device));
            
            DeviceCatalog.DeviceCatalogHelper helper = DeviceCatalog.helper;
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            iconType.setImageResource(helper.getDeviceIcon(context, item.getDevtype()));
            
            Context context2 = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            iconBrand.setImageResource(helper.getBrandIcon(context2, item.getBrand()));
            
            // editable is fixed for each holder, so the background set here stays right when the
            // holder is recycled.
            if (!editable) {
                itemView.setBackground(itemView.getContext().getDrawable(R.drawable.item_background));
            }
            
            // The click indicator appears only in editable lists.
            iconClick.setVisibility(editable ? View.VISIBLE : View.GONE);
            
            // The VPN tag needs all three: an editable list, VPN enabled when the holder was
            // created, and the device's own vpn flag.
            vpnTag.setVisibility((editable && vpnEnabled && item.getVpn()) ? View.VISIBLE : View.GONE);
            
            // An index of -1 or lower means the device is not pinned; 0 and above shows the pin
            // tag.
            topTag.setVisibility(item.getPinToTopIndex() > -1 ? View.VISIBLE : View.GONE);
            
            ipText.setText(item.getIpaddr());
            macText.setText(item.getMacaddr());
            
            downSpeedText.setText(formatSpeed(item.getDownspeed()));
            upSpeedText.setText(formatSpeed(item.getUpspeed()));
            
            // Label the connection from the interface name
            if (item.getMesh() != null) {
                // A non-null mesh field takes priority over whatever iface holds.
                ifaceText.setText(itemView.getContext().getString(R.string.mesh_link));
            } else {
                // A null iface leaves ifaceText as it was, so a recycled row keeps the label of
                // the previous device.
                String iface = item.getIface();
                if (iface != null) {
                    // The exact matches run before the prefix checks below, so "wlan02" gets the
                    // prefixed label and "wlan03" gets mesh_link instead of the plain band label
                    // that startsWith("wlan0") would give.
                    if (Intrinsics.areEqual(iface, WlanType.WLAN6G.getIface())) {
                        ifaceText.setText(WlanType.WLAN6G.getBand() + " WiFi");
                    } else if (Intrinsics.areEqual(iface, WlanType.WLAN5G.getIface())) {
                        ifaceText.setText(WlanType.WLAN5G.getBand() + " WiFi");
                    } else if (Intrinsics.areEqual(iface, WlanType.WLAN2G.getIface())) {
                        ifaceText.setText(WlanType.WLAN2G.getBand() + " WiFi");
                    } else if (Intrinsics.areEqual(iface, "wlan02")) {
                        ifaceText.setText(itemView.getContext().getString(R.string.wifi_prefix) + " " + WlanType.WLAN2G.getBand() + " WiFi");
                    } else if (Intrinsics.areEqual(iface, "wlan12")) {
                        ifaceText.setText(itemView.getContext().getString(R.string.wifi_prefix) + " " + WlanType.WLAN5G.getBand() + " WiFi");
                    } else if (Intrinsics.areEqual(iface, "wlan22")) {
                        ifaceText.setText(itemView.getContext().getString(R.string.wifi_prefix) + " " + WlanType.WLAN6G.getBand() + " WiFi");
                    } else if (Intrinsics.areEqual(iface, "wlan03") || Intrinsics.areEqual(iface, "wlan13") || Intrinsics.areEqual(iface, "wlan23")) {
                        ifaceText.setText(itemView.getContext().getString(R.string.mesh_link));
                    } else if (Intrinsics.areEqual(iface, "eth")) {
                        ifaceText.setText(itemView.getContext().getString(R.string.wired));
                    } else if (Intrinsics.areEqual(iface, "wlan04") || Intrinsics.areEqual(iface, "wlan14") || Intrinsics.areEqual(iface, "wlan24")) {
                        ifaceText.setText("MLO");
                    } else if (StringsKt.startsWith(iface, "wlan0", false)) {
                        ifaceText.setText(WlanType.WLAN2G.getBand() + " WiFi");
                    } else if (StringsKt.startsWith(iface, "wlan1", false)) {
                        ifaceText.setText(WlanType.WLAN5G.getBand() + " WiFi");
                    } else if (StringsKt.startsWith(iface, "wlan2", false)) {
                        ifaceText.setText(WlanType.WLAN6G.getBand() + " WiFi");
                    } else if (StringsKt.startsWith(iface, "mld", false)) {
                        ifaceText.setText("MLO");
                    } else {
                        ifaceText.setText(ifaceText.getContext().getText(R.string.other_iface));
                    }
                }
            }
            
            // Delayed so that it runs after the tag visibilities above are set. A fast rebind
            // queues another run, and each run reads the visibilities current at that time.
            hostnameText.postDelayed(() -> adjustHostnameWidth(), 100);
            
            // Contrast styling is applied last, over the whole row tree, once all content is set.
            if (ContrastManager.INSTANCE.isEnabled()) {
                ViewExtensionKt.applyContrastRecursive(itemView);
            }
        }
        
        // Leave room for the tags that are shown next to the hostname
        private void adjustHostnameWidth() {
            // With both tags visible, 627 - 60 - 147 = 420px; with neither, the full 627px stays.
            int width = hostnameMaxWidth;
            if (topTag.getVisibility() == View.VISIBLE) {
                width -= topWidth;
            }
            if (vpnTag.getVisibility() == View.VISIBLE) {
                width -= vpnWidth;
            }
            hostnameText.setMaxWidth(width);
        }
        
        /**
         * The speed string is read as a byte count and shown in bits. "125" gives 1000 bits,
         * passed to formatBytesWithPrecision with "ps" appended. "1" gives 8 bits, which is under
         * 10, so "0 Kbps". Non-numeric text parses as 0, giving "0 Kbps", and null or "" gives
         * "--". A count above Long.MAX_VALUE / 8 wraps negative on multiplying, so it also gives
         * "0 Kbps".
         */
        public final String formatSpeed(String speed) {
            if (speed == null || speed.isEmpty()) {
                return "--";
            }
            Long parsed = StringsKt.toLongOrNull(speed);
            long bytes = parsed != null ? parsed : 0L;
            long bits = bytes * 8;
            if (bits < 10) {
                return "0 Kbps";
            }
            return AppUtils.INSTANCE.formatBytesWithPrecision(bits, 2) + "ps";
        }
    }
}
