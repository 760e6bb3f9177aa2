/*
 * Decides which menu entries the device screens show for a device's work mode. A ModeMenu instance
 * holds the current mode string, capability flags (cellular, firmware, parental control, reset
 * hidden, force show all) and a mutable map of optional feature states. The build methods read
 * these at call time to produce quick-access tiles, a short basic-settings list and the full
 * settings list, so flags must be set before building. buildSettingItems walks ITEM_KEYS in order,
 * so that list fixes the settings order and is also the order findNextItemIndex searches. The
 * Companion supplies the mode constants' accessors, the selectable work modes with their labels,
 * and mode checks that the static methods forward to.
 */
package com.alvonia.cloud.ui.main;

import android.content.Context;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alvonia.cloud.App;
import com.alvonia.cloud.data.DevInfo;
import com.alvonia.cloud.data.HostNetworkInfo;
import com.alvonia.cloud.data.OnlineInfo;
import com.alvonia.cloud.data.OnlineStatusInfo;
import com.alvonia.cloud.data.WorkMode;
import com.alvonia.cloud.utils.Constant;
import com.alvonia.cloudapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fields are public and also have setters, so callers can change them either way; nothing here is
 * synchronized, and each build method reads the fields when it runs.
 */
public final class ModeMenu {
    /**
     * Single shared Companion; the static wrappers below forward to it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The five mode strings are compared with Intrinsics.areEqual, an exact, case-sensitive match;
     * any other string, including null, matches none of them.
     */
    public static final String ROUTER_MODE = "router";
    public static final String AP_MODE = "ap";
    public static final String RE_MODE = "re";
    public static final String WISP_MODE = "wisp";
    public static final String CLIENT_MODE = "client";
    /** The work mode whose radio follows the host network's channel (repeater): the Wi-Fi editor sets no channel in it. */
    public static final String itemKeys = RE_MODE;
    /**
     * Fixed order of every settings key; buildSettingItems emits entries in this order and
     * findNextItemIndex searches forward along it.
     */
    public static final List ITEM_KEYS;

    static {
        // listOf gives a read-only list, and getItemKeys hands out this same instance.
        List keys = CollectionsKt.listOf(
                "wan",
                "cellular",
                "sms",
                "usb",
                "wifi",
                "wifi_schedule",
                "wps",
                "vpn",
                "iptv",
                "ipv6",
                "online",
                "ddns",
                "lan",
                "dhcp",
                "lanwan_mode",
                "firmware",
                "timed_reboot",
                "reboot",
                "reset"
        );
        ITEM_KEYS = keys;
    }

    /**
     * Gates the cellular, sms and lanwan_mode settings, and for router or WISP mode swaps the
     * basic list to one with a cellular entry.
     */
    public boolean cellularEnabled;
    /**
     * Optional features keyed by name; only an entry equal to Boolean.TRUE turns a feature on, so
     * a missing key or null counts as off.
     */
    public Map featureStates;
    public boolean firmwareEnabled;
    public boolean connected;
    /**
     * Only takes effect through hasParentalControl, which also needs router or WISP mode.
     */
    public boolean parentalControl;
    /**
     * Removes reset from buildSettingItems and from the router/WISP branch of buildBasicSettings
     * only.
     */
    public boolean resetHidden;
    /**
     * Read only by isFeatureVisible.
     */
    public boolean forceShowAll;
    /**
     * May be null, which every mode check treats as matching no mode.
     */
    public String mode;

    /**
     * Other flags start false by Java defaults, so cellular, firmware, parental control and
     * force-show-all are off until set.
     */
    public ModeMenu(String mode, boolean resetHidden) {
        this.mode = mode;
        this.resetHidden = resetHidden;
        // Six feature keys start false; a caller flips them through the map returned by
        // getFeatureStates.
        this.featureStates = MapsKt.mutableMapOf(
                TuplesKt.to("ddns", false),
                TuplesKt.to("online", false),
                TuplesKt.to("cellular_data", false),
                TuplesKt.to("timed_reboot", false),
                TuplesKt.to("wifi_schedule", false),
                TuplesKt.to("usb", false)
        );
    }

    // Applies the default value of each parameter whose bit is set in mask.
    /**
     * Static forms of the mode checks, as the settings pages call them with a device's work mode,
     * which may be null.
     */
    public static boolean isClientMode(String mode) {
        // Null-tolerant: a null mode returns false instead of throwing, unlike the Companion's
        // isClient.
        return Intrinsics.areEqual(mode, CLIENT_MODE);
    }

    /**
     * Forwards to the Companion; see its findNextItemIndex for the search rule.
     */
    public static int findNextItemIndex(String itemId, ArrayList items) {
        return Companion.findNextItemIndex(itemId, items);
    }

    /**
     * Default-argument form: bit 1 of mask replaces mode with null and bit 2 replaces resetHidden
     * with false, so mask 3 builds ModeMenu(null, false); the marker is never read.
     */
    public ModeMenu(String mode, boolean resetHidden, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : mode, (mask & 2) != 0 ? false : resetHidden);
    }

    /**
     * These getters return the same constants; the Companion's getters call back into them.
     */
    public static final String getApMode() {
        return AP_MODE;
    }

    public static final String getClientMode() {
        return CLIENT_MODE;
    }

    public static final String getReMode() {
        return RE_MODE;
    }

    public static final String getRouterMode() {
        return ROUTER_MODE;
    }

    public static final String getWispMode() {
        return WISP_MODE;
    }

    /**
     * Returns the shared read-only list itself.
     */
    public static final List getItemKeys() {
        return ITEM_KEYS;
    }

    // The companion's mode checks in the static form Kotlin callers use.
    public static final List<WorkMode> getWorkModes() {
        // Forwards to the Companion, which builds a new list on each call.
        return Companion.getWorkModes();
    }

    public static final String getWorkModeLabel(Context context, WorkMode workMode) {
        return Companion.getWorkModeLabel(context, workMode);
    }

    /**
     * The Companion's isClient and isRe check their argument for null and throw on it, while
     * isRouterOrWisp and isNotReOrClient accept null.
     */
    public static final boolean isClient(String mode) {
        return Companion.isClient(mode);
    }

    public static final boolean isRe(String mode) {
        return Companion.isRe(mode);
    }

    public static final boolean isRouterOrWisp(String mode) {
        return Companion.isRouterOrWisp(mode);
    }

    /**
     * With null it returns true, since null matches neither re nor client.
     */
    public static final boolean isNotReOrClient(String mode) {
        return Companion.isNotReOrClient(mode);
    }

    public final boolean getFirmwareEnabled() {
        return this.firmwareEnabled;
    }

    public final boolean getConnected() {
        return this.connected;
    }

    public final boolean getCellularEnabled() {
        return this.cellularEnabled;
    }

    public final boolean isClientMode() {
        return Intrinsics.areEqual(this.mode, CLIENT_MODE);
    }

    public final boolean isRouterMode() {
        return Intrinsics.areEqual(this.mode, ROUTER_MODE);
    }

    public final boolean isReMode() {
        return Intrinsics.areEqual(this.mode, RE_MODE);
    }

    /**
     * The instance checks read the current mode field, so a setMode call changes their results at
     * once.
     */
    public final boolean isRouterOrWisp() {
        return Intrinsics.areEqual(this.mode, ROUTER_MODE) || Intrinsics.areEqual(this.mode, WISP_MODE);
    }

    /**
     * True for any mode other than router and ap, including null; for router or ap it is true only
     * when forceShowAll is set. Example: mode "ap" with forceShowAll false gives false.
     */
    public final boolean isFeatureVisible() {
        return !Intrinsics.areEqual(this.mode, ROUTER_MODE) && !Intrinsics.areEqual(this.mode, AP_MODE) || this.forceShowAll;
    }

    /**
     * True unless the mode is re or client, so null or an unknown string counts as gateway.
     */
    public final boolean isGatewayMode() {
        return !Intrinsics.areEqual(this.mode, RE_MODE) && !Intrinsics.areEqual(this.mode, CLIENT_MODE);
    }

    /**
     * Both conditions are needed: the parental flag alone does not show the parent tile in ap, re
     * or client mode.
     */
    public final boolean hasParentalControl() {
        return this.parentalControl && isRouterOrWisp();
    }

    /**
     * Returns the live map, so edits by the caller are seen by the next build call.
     */
    public final Map getFeatureStates() {
        return this.featureStates;
    }

    public final void setCellularEnabled(boolean enabled) {
        this.cellularEnabled = enabled;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Enabling also marks the current device as supporting firmware; disabling clears only this
     * flag and leaves the device's mark as it was.
     */
    public final void setFirmwareEnabled(boolean enabled) {
        if (enabled) {
            App.Companion.getCurrentDevice().setSupport_firmware(true);
        }
        this.firmwareEnabled = enabled;
    }

    /**
     * Same one-way rule as setFirmwareEnabled, for the device's parental-control support.
     */
    public final void setParentalControl(boolean enabled) {
        if (enabled) {
            App.Companion.getCurrentDevice().setSupport_parental_control(true);
        }
        this.parentalControl = enabled;
    }

    public final void setResetHidden(boolean hidden) {
        this.resetHidden = hidden;
    }

    public final void setForceShowAll(boolean forceShowAll) {
        this.forceShowAll = forceShowAll;
    }

    /**
     * Builds the quick tiles in a fixed order: speed, host network, clients, Wi-Fi, guest, parent,
     * LED, each present only when its condition holds. Router mode with bl2 null gives speed,
     * clients, Wi-Fi, guest, plus parent if hasParentalControl.
     */
    public final List buildQuickItems(Context context, Integer num, DevInfo devInfo, Boolean bl, Boolean bl2, Boolean bl3, Boolean bl4, OnlineInfo onlineInfo, HostNetworkInfo hostNetworkInfo, OnlineStatusInfo onlineStatusInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList items = new ArrayList();
        // Speed tile for router or WISP: status comes from bl4, and the data rides in a DevInfo
        // filled only with onlineInfo and onlineStatusInfo.
        if (isRouterOrWisp()) {
            ItemDetail detail0 = new ItemDetail("",
                    "",
                    bl4 ,
                    new DevInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, null, onlineInfo, onlineStatusInfo, null, null));
            items.add(new QuickItem("speed", detail0));
        }
        // Only outside router or WISP, and only when host network data is present; null
        // hostNetworkInfo drops the tile.
        if (!this.isRouterOrWisp() && hostNetworkInfo != null) {
            String s = context.getString(R.string.host_network);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
            // Status is true only when the WDS status string is exactly "success"; null or any
            // other value gives false.
            Boolean b = Intrinsics.areEqual(hostNetworkInfo.getWdsStatus(), "success");
            ItemDetail detail1 = new ItemDetail(s, "", b, new DevInfo(null, null, null, null, null, null, null, null, null, null, null, null, hostNetworkInfo, null, null, null, null, null));
            items.add(new QuickItem("host_network", detail1));
        }
        String s1 = context.getString(R.string.clients);
        Intrinsics.checkNotNullExpressionValue(s1, "getString(...)");
        // A null client count shows as "0".
        String s2 = String.valueOf(num == null ? 0 : (Object) num );
        ItemDetail detail2 = new ItemDetail(s1, s2, Boolean.TRUE, null);
        items.add(new QuickItem("clients", detail2));
        // Shown in every mode except client, including a null mode.
        if (!Intrinsics.areEqual(this.mode, CLIENT_MODE)) {
            String s3 = "";
            Boolean b = Boolean.TRUE;
            ItemDetail detail3 = new ItemDetail("Wi-Fi", s3, b, devInfo);
            items.add(new QuickItem("wifi", detail3));
        }
        // Guest tile status is bl as given, which may be null.
        if (this.isRouterOrWisp()) {
            String s4 = context.getString(R.string.guest_network);
            Intrinsics.checkNotNullExpressionValue(s4, "getString(...)");
            String s5 = context.getString(R.string.guest_network_desc);
            ItemDetail detail4 = new ItemDetail(s4, s5, bl, null);
            items.add(new QuickItem("guest", detail4));
        }
        // Parent tile needs the parental flag plus router or WISP mode.
        if (this.hasParentalControl()) {
            String s6 = context.getString(R.string.parental_control);
            Intrinsics.checkNotNullExpressionValue(s6, "getString(...)");
            String s7 = context.getString(R.string.parental_control_desc);
            Boolean b = Boolean.TRUE;
            ItemDetail detail5 = new ItemDetail(s6, s7, b, null);
            items.add(new QuickItem("parent", detail5));
        }
        // LED tile appears only when bl2 is Boolean.TRUE; null or false omits it, and its status
        // is bl3.
        if (Intrinsics.areEqual(bl2, Boolean.TRUE)) {
            String s8 = context.getString(R.string.led);
            Intrinsics.checkNotNullExpressionValue(s8, "getString(...)");
            String s9 = context.getString(R.string.led_desc);
            ItemDetail detail6 = new ItemDetail(s8, s9, bl3, null);
            items.add(new QuickItem("led", detail6));
        }
        return items;
    }

    /**
     * Picks one of six fixed lists by mode, cellular and firmware flags. Router or WISP: with
     * cellular, WPS, Wi-Fi, Cellular, Reboot whatever the firmware flag; otherwise WPS, Wi-Fi,
     * then Firmware upgrade or Reset around Reboot. AP or RE: Wi-Fi, then LAN or Firmware upgrade,
     * Reboot, Reset. Any other mode, null included: LAN, optional Firmware upgrade, Reboot, Reset.
     */
    public final List buildBasicSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String mode = this.mode;
        if (!Intrinsics.areEqual(mode, ROUTER_MODE) && !Intrinsics.areEqual(mode, WISP_MODE)) {
            List items;
            // This inner branch is reached by client, null or unknown modes; the AP/RE lists
            // follow it.
            if (!Intrinsics.areEqual(mode, AP_MODE) && !Intrinsics.areEqual(mode, RE_MODE)) {
                if (!this.firmwareEnabled) {
                    items = CollectionsKt.mutableListOf(new SettingItem("LAN", "lan"), new SettingItem(context.getString(R.string.reboot), "reboot"), new SettingItem(context.getString(R.string.reset), "reset"));
                    return items;
                }
                items = CollectionsKt.mutableListOf(new SettingItem("LAN", "lan"), new SettingItem(context.getString(R.string.firmware_upgrade), "firmware"), new SettingItem(context.getString(R.string.reboot), "reboot"), new SettingItem(context.getString(R.string.reset), "reset"));
                return items;
            }
            if (!this.firmwareEnabled) {
                items = CollectionsKt.mutableListOf(new SettingItem("Wi-Fi", "wifi"), new SettingItem("LAN", "lan"), new SettingItem(context.getString(R.string.reboot), "reboot"), new SettingItem(context.getString(R.string.reset), "reset"));
                return items;
            }
            items = CollectionsKt.mutableListOf(new SettingItem("Wi-Fi", "wifi"), new SettingItem(context.getString(R.string.firmware_upgrade), "firmware"), new SettingItem(context.getString(R.string.reboot), "reboot"), new SettingItem(context.getString(R.string.reset), "reset"));
            return items;
        }
        // Cellular takes priority over the firmware flag in this branch.
        boolean cellular = this.cellularEnabled;
        Iterable iterable = cellular ? CollectionsKt.mutableListOf(new SettingItem("WPS", "wps"), new SettingItem("Wi-Fi", "wifi"), new SettingItem(context.getString(R.string.cellular), "cellular"), new SettingItem(context.getString(R.string.reboot), "reboot")) :
                (!this.firmwareEnabled ? CollectionsKt.mutableListOf(new SettingItem("WPS", "wps"), new SettingItem("Wi-Fi", "wifi"), new SettingItem(context.getString(R.string.reboot), "reboot"), new SettingItem(context.getString(R.string.reset), "reset"))
                : CollectionsKt.mutableListOf(new SettingItem("WPS", "wps"), new SettingItem("Wi-Fi", "wifi"), new SettingItem(context.getString(R.string.firmware_upgrade), "firmware"), new SettingItem(context.getString(R.string.reboot), "reboot")));

        // The resetHidden filter runs only for router and WISP; the AP/RE and other lists above
        // are returned with reset kept. Example: router, no cellular, no firmware, resetHidden
        // true gives WPS, Wi-Fi, Reboot.
        ArrayList<Object> target = new ArrayList<>();
        for (Object item : iterable) {
            if (!(this.resetHidden && Intrinsics.areEqual(((SettingItem) item).getId(), "reset"))) {
                target.add(item);
            }
        }
        return target;
    }

    /**
     * Walks ITEM_KEYS in order and adds each key whose rule passes, so the output keeps ITEM_KEYS
     * order. Example: router mode, all flags off, featureStates all false, device supporting
     * neither VPN nor IPTV gives WAN, Wi-Fi, WPS, IPv6, LAN, DHCP, Reboot, Reset.
     */
    public final List buildSettingItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<SettingItem> items = new ArrayList<>();
        // The unchecked cast holds because ITEM_KEYS contains only strings.
        for (String id : (List<String>) ITEM_KEYS) {
            // Each case matches on the key's hash and then confirms with equals; continue moves to
            // the next key without adding, while break leaves only the switch after adding. A key
            // with no case adds nothing.
            switch (id.hashCode()) {
                case 734154423: {
                    if (!id.equals("lanwan_mode")) {
                        continue;
                    }
                    // LAN/WAN mode is listed only when cellular is enabled.
                    if (!this.cellularEnabled) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.lanwan_mode), "lanwan_mode"));
                    break;
                }
                case -555337285: {
                    if (!id.equals("firmware")) {
                        continue;
                    }
                    if (!this.firmwareEnabled) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.firmware_upgrade), "firmware"));
                    break;
                }
                case 114009: {
                    if (!id.equals("sms")) {
                        continue;
                    }
                    // SMS needs both the cellular flag and the current device's SMS support.
                    if (!this.cellularEnabled || !App.Companion.getCurrentDevice().supportSms()) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.sms), "sms"));
                    break;
                }
                case 1741634689: {
                    if (!id.equals("wifi_schedule")) {
                        continue;
                    }
                    // Wi-Fi schedule is hidden in client mode and otherwise needs its feature
                    // state to be TRUE.
                    if (Intrinsics.areEqual(this.mode, CLIENT_MODE) || !Intrinsics.areEqual(this.featureStates.get("wifi_schedule"),
                                Boolean.TRUE)) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.wifi_schedule), "wifi_schedule"));
                    break;
                }
                case 3239399: {
                    if (!id.equals("ipv6")) {
                        continue;
                    }
                    if (!this.isRouterOrWisp()) {
                        continue;
                    }
                    items.add(new SettingItem("IPv6", "ipv6"));
                    break;
                }
                case 3649301: {
                    if (!id.equals("wifi")) {
                        continue;
                    }
                    if (Intrinsics.areEqual(this.mode, CLIENT_MODE)) {
                        continue;
                    }
                    items.add(new SettingItem("Wi-Fi", "wifi"));
                    break;
                }
                case 117946: {
                    if (!id.equals("wps")) {
                        continue;
                    }
                    // WPS is offered in router, WISP and ap modes, not in re, client or null.
                    if (!Intrinsics.areEqual(this.mode, ROUTER_MODE) && !Intrinsics.areEqual(this.mode, WISP_MODE) && !Intrinsics.areEqual(this.mode,
                                AP_MODE)) {
                        continue;
                    }
                    items.add(new SettingItem("WPS", "wps"));
                    break;
                }
                case 3082225: {
                    if (!id.equals("dhcp")) {
                        continue;
                    }
                    if (!this.isRouterOrWisp()) {
                        continue;
                    }
                    items.add(new SettingItem("DHCP", "dhcp"));
                    break;
                }
                case 106905: {
                    if (!id.equals("lan")) {
                        continue;
                    }
                    // LAN is listed in every mode.
                    items.add(new SettingItem("LAN", "lan"));
                    break;
                }
                case 116100: {
                    if (!id.equals("usb")) {
                        continue;
                    }
                    // USB, like DDNS and online time below, needs router or WISP mode and a TRUE
                    // feature state.
                    if (!this.isRouterOrWisp() || !Intrinsics.areEqual(this.featureStates.get("usb"), Boolean.TRUE)) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.usb), "usb"));
                    break;
                }
                case 116980: {
                    if (!id.equals("vpn")) {
                        continue;
                    }
                    // VPN needs router or WISP mode and the current device's VPN support.
                    if (!this.isRouterOrWisp() || !App.Companion.getCurrentDevice().supportVpn()) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.vpn), "vpn"));
                    break;
                }
                case 117476: {
                    if (!id.equals("wan")) {
                        continue;
                    }
                    if (!this.isRouterOrWisp()) {
                        continue;
                    }
                    items.add(new SettingItem("WAN", "wan"));
                    break;
                }
                case 238858669: {
                    if (!id.equals("timed_reboot")) {
                        continue;
                    }
                    if (!Intrinsics.areEqual(this.featureStates.get("timed_reboot"), Boolean.TRUE)) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.timed_reboot), "timed_reboot"));
                    break;
                }
                case -916596374: {
                    if (!id.equals("cellular")) {
                        continue;
                    }
                    if (!this.cellularEnabled) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.cellular), "cellular"));
                    break;
                }
                case 108404047: {
                    if (!id.equals("reset")) {
                        continue;
                    }
                    // Reset appears unless resetHidden is set; no mode check applies.
                    if (this.resetHidden) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.reset), "reset"));
                    break;
                }
                case 3078725: {
                    if (!id.equals("ddns")) {
                        continue;
                    }
                    if (!this.isRouterOrWisp() || !Intrinsics.areEqual(this.featureStates.get("ddns"), Boolean.TRUE)) {
                        continue;
                    }
                    items.add(new SettingItem("DDNS", "ddns"));
                    break;
                }
                case -1012222381: {
                    if (!id.equals("online")) {
                        continue;
                    }
                    if (!this.isRouterOrWisp() || !Intrinsics.areEqual(this.featureStates.get("online"), Boolean.TRUE)) {
                        continue;
                    }
                    items.add(new SettingItem(context.getString(R.string.online_time), "online"));
                    break;
                }
                case 3239401: {
                    if (!id.equals("iptv")) {
                        continue;
                    }
                    // IPTV needs router or WISP mode and the device's IPTV support equal to TRUE;
                    // null support omits it.
                    if (!isRouterOrWisp() || !Intrinsics.areEqual(App.Companion.getCurrentDevice().getSupportIptv(), Boolean.TRUE)) {
                        continue;
                    }
                    items.add(new SettingItem("IPTV", "iptv"));
                    break;
                }
                case -934938715: {
                    if (!id.equals("reboot")) {
                        continue;
                    }
                    // Reboot is listed in every mode.
                    items.add(new SettingItem(context.getString(R.string.reboot), "reboot"));
                    break;
                }
            }
        }
        return items;
    }

    /**
     * Stateless holder for shared lookups; its getters call back to the outer class's static
     * getters.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List getItemKeys() {
            return ModeMenu.getItemKeys();
        }

        public final String getRouterMode() {
            return ModeMenu.getRouterMode();
        }

        public final String getApMode() {
            return ModeMenu.getApMode();
        }

        public final String getReMode() {
            return ModeMenu.getReMode();
        }

        public final String getWispMode() {
            return ModeMenu.getWispMode();
        }

        public final String getClientMode() {
            return ModeMenu.getClientMode();
        }

        /**
         * The five selectable modes in fixed order, each paired with an English display name.
         */
        public final List getWorkModes() {
            return CollectionsKt.listOf(new WorkMode(getRouterMode(), "Mesh Wi-Fi Router"),
                    new WorkMode(getApMode(), "Mesh Access Point"),
                    new WorkMode(getReMode(), "Wireless Extender"),
                    new WorkMode(getWispMode(), "WISP"),
                    new WorkMode(getClientMode(), "Client"));
        }

        /**
         * Resolves a label by name first and by mode second. A non-null name is looked up in the
         * name-to-resource map; no entry returns the name unchanged, and a found resource id
         * returns its localized string. With a null name, the mode string is mapped through
         * getModeLabel, and a null mode becomes "", which yields "".
         */
        public final String getWorkModeLabel(Context context, WorkMode workMode) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(workMode, "workMode");
            if (workMode.getName() != null) {
                // The map is read per call and may have no entry for a name, which gives null
                // here.
                Integer num = (Integer) Constant.TimezoneProvider.INSTANCE.getNameResMap().get(workMode.getName());
                if (num == null) {
                    String name = workMode.getName();
                    Intrinsics.checkNotNull(name);
                    return name;
                }
                // Any exception from resolving the resource falls back to the raw name instead of
                // propagating.
                try {
                    String s = context.getString(num.intValue());
                    Intrinsics.checkNotNull(s);
                    return s;
                } catch (Exception e) {
                    String name = workMode.getName();
                    Intrinsics.checkNotNull(name);
                    return name;
                }
            }
            String mode = workMode.getMode();
            if (mode == null) {
                mode = "";
            }
            return getModeLabel(context, mode);
        }

        /**
         * Maps each known mode to its localized label; WISP uses a fixed text, and any other
         * string, including "", returns "".
         */
        public final String getModeLabel(Context context, String mode) {
            String label;
            if (Intrinsics.areEqual(mode, getRouterMode())) {
                label = context.getString(R.string.mode_router);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                return label;
            }
            if (Intrinsics.areEqual(mode, getApMode())) {
                label = context.getString(R.string.mode_ap);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                return label;
            }
            if (Intrinsics.areEqual(mode, getReMode())) {
                label = context.getString(R.string.mode_re);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                return label;
            }
            if (Intrinsics.areEqual(mode, getWispMode())) {
                return "WISP";
            }
            if (Intrinsics.areEqual(mode, getClientMode())) {
                label = context.getString(R.string.mode_client);
                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                return label;
            }
            return "";
        }

        /**
         * Throws on a null mode via the parameter check; use the outer static isClientMode for a
         * null-tolerant test.
         */
        public final boolean isClient(String mode) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            return Intrinsics.areEqual(mode, getClientMode());
        }

        public final boolean isRe(String mode) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            return Intrinsics.areEqual(mode, getReMode());
        }

        /**
         * Accepts null and returns false for it.
         */
        public final boolean isRouterOrWisp(String mode) {
            return Intrinsics.areEqual(mode, getRouterMode()) || Intrinsics.areEqual(mode, getWispMode());
        }

        /**
         * Accepts null and returns true for it.
         */
        public final boolean isNotReOrClient(String mode) {
            return !Intrinsics.areEqual(mode, getReMode()) && !Intrinsics.areEqual(mode, getClientMode());
        }

        // Position in items of the first key after itemId (in ITEM_KEYS order) that items contains, else 0.
        public final int findNextItemIndex(String itemId, ArrayList items) {
            // Returns the position in items of the first entry whose id is a key after itemId in
            // ITEM_KEYS order, else 0. Example: itemId "wifi" and items with ids wifi, lan,
            // reboot: the search starts at wifi_schedule, finds no entries until lan, and returns
            // 1. A null itemId throws here.
            Intrinsics.checkNotNullParameter(itemId, "itemId");
            // Empty or null items, or an itemId not in ITEM_KEYS, give 0 at once.
            if (items == null || items.isEmpty() || getItemKeys().indexOf(itemId) < 0) {
                return 0;
            }
            // The search starts just after itemId, so itemId's own entry is never returned.
            int start = getItemKeys().indexOf(itemId) + 1;
            int size = getItemKeys().size();
            for (int i = start; i < size; i++) {
                // Each candidate key rescans items from the start; every element must be a
                // SettingItem or the cast throws.
                Iterator iterator = items.iterator();
                int idx = 0;
                while (true) {
                    if (iterator.hasNext()) {
                        if (Intrinsics.areEqual(((SettingItem) iterator.next()).getId(),
                                    ModeMenu.Companion.getItemKeys().get(i))) {
                            break;
                        }
                        ++idx;
                        continue;
                    }
                    // -1 marks that this key has no entry, and the outer loop moves to the next
                    // key.
                    idx = -1;
                    break;
                }
                if (idx != -1) {
                    return idx;
                }
            }
            // When no later key is present, 0 is returned, the same value as a match at the first
            // position.
            return 0;
        }
    }
}
