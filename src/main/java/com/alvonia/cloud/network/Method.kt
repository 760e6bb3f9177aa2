/*
 * Maps each device call to its wire string. No two constants share a value, so looking a constant
 * up by its string finds at most one match. The Kotlin prefix does not always match the group
 * before the dot: LOGIN is auth.login, and the DEVICE_ calls use the devices group.
 */
package com.alvonia.cloud.network

/**
 * The device's RPC methods (LuCI `group.action`), as sent in RequestData.method and as the keys of
 * a COMBO_CALL. The device stand-in answers the same strings.
 */
enum class Method(val value: String) {
    // auth and system
    LOGIN("auth.login"),
    /**
     * This is kept separate from LOGIN's auth.login.
     */
    AUTH_TOKEN("auth.token"),
    /**
     * Carries several of the other methods in one request, named by their values.
     */
    COMBO_CALL("combo.call"),
    SYS_INFO("system.info"),
    SYS_REBOOT("system.reboot"),
    SYS_LEDS("system.leds"),
    SYS_ZONENAME("system.set_zonename"),
    SYS_SET_TIMECLOCK("system.set_timeclock"),
    SYS_BIND_TOKEN("system.bind_token"),
    SYS_BIND_SUCCESS("system.bind_success"),
    /**
     * This status call is separate from SYS_UPDATE_CHECK (system.upgrade_check) further down. Note
     * that the name says UPDATE while the value says upgrade.
     */
    SYS_UPDATE_CHECK_STATUS("system.upgrade_checkstatus"),
    SYS_UPGRADE_DOWNLOAD("system.upgrade_download"),
    SYS_UPGRADE("system.upgrade"),
    SYS_AUTO_UPGRADE("system.auto_upgrade"),
    FEATURE_SUPPORTED("feature.supported"),
    QUICK_SETUP("quick.setup"),
    QUICK_CANCEL("quick.cancel"),

    // configuration (UCI)
    CONF_SYS("conf.get_system"),
    CONF_GETALL("conf.get_all"),
    CONF_GET_DDNS("conf.get_ddns"),
    /**
     * The name says ONLINE_DETECT, but the device's action is get_pingcheck.
     * CONF_SET_ONLINE_DETECT below is its set_pingcheck counterpart.
     */
    CONF_GET_ONLINE_DETECT("conf.get_pingcheck"),
    CONF_GET_WORKMODE_LIST("conf.get_workmodes"),
    CONF_IPV6("conf.get_ipv6"),
    CONF_GET_CLIENT_RATE_LIMIT("conf.get_client_rate_limit"),
    CONF_GET_CLIENT_SCHEDULE("conf.get_client_schedule"),
    IPTV_GET_CONF("iptv.get_conf"),

    // network and status
    NET_IFACE_STATUS("net.iface_status"),
    /**
     * This belongs to the net group, even though its name has no NET_ prefix.
     */
    ONLINE_CHECK("net.online_check"),
    ONLINE_IFACE("net.online_interfaces"),
    NET_TRAFFIC_STAT("net.traffic_stat"),
    NET_GET_INETIP("net.get_inetip"),
    ETH_GETSTATUS("eth.getstatus"),
    MULTI_SSID_GET_ALL_IFACE("multi_ssid.get_all_multi_ssid_iface"),

    // clients and parental control
    DEVICE_GET_DEVLIST("devices.get_devlist"),
    /**
     * An _ex variant of DEVICE_GET_DEVLIST, with its own value devices.get_devlist_ex.
     */
    DEVICE_GET_DEVLIST_EX("devices.get_devlist_ex"),
    DEVICE_TRAFFIC_STAT("devices.traffic_stat"),
    DEVICE_GET_DEVINFO("devices.get_devinfo"),
    DEVICE_GET_NAME("devices.get_name"),
    DEVICE_MDNS("devices.mdns_browse"),
    /**
     * set_name and set_devname are two separate device actions, kept under two names.
     */
    DEVICE_SET_NAME("devices.set_name"),
    DEVICE_SET_DEVNAME("devices.set_devname"),
    DEVICE_INTERNET_BLOCK("devices.internet_block"),
    DEVICE_VPN_BLOCK("devices.vpn_block"),
    DEVICE_SET_RATE_LIMIT("devices.set_rate_limit"),
    DEVICE_SET_SCHEDULE("devices.set_schedule"),
    /**
     * The PARENTAL_ prefix stands for the parental_control group.
     */
    PARENTAL_GET_CONF("parental_control.get_conf"),
    PARENTAL_SET_CONF("parental_control.set_conf"),
    PARENTAL_DEL_CONF("parental_control.del_conf"),

    // mesh
    MESH_CLIENTS("mesh.get_clients"),
    MESH_GET_DEVICES("mesh.get_devices"),
    MESH_SMT_DEVICES("mesh.smt_devices"),
    MESH_SMT_INIT("mesh.smt_init"),
    MESH_SMT_ADD("mesh.smt_add"),
    MESH_SET_DISABLED("mesh.set_disabled"),
    MESH_SET_LED("mesh.set_led"),
    MESH_REBOOT("mesh.reboot"),
    MESH_RESET("mesh.reset"),
    MESH_SET_MESHTYPE("mesh.set_meshtype"),
    /**
     * Scanning is split into two calls: uplinks_do_scan to start it and uplinks_scan_result to
     * read it.
     */
    MESH_UPLINKS_DO_SCAN("mesh.uplinks_do_scan"),
    MESH_UPLINKS_SCAN_RESULT("mesh.uplinks_scan_result"),
    MESH_UPLINKS_ROAMING("mesh.uplinks_roaming"),

    // Wi-Fi
    WIFI_SET_GUEST("wifi.set_guest"),
    WIFI_GET_WDS_STATUS("wifi.get_wds_status"),
    /**
     * As with the mesh uplinks, trigger_scan starts a scan and get_aplist reads the list.
     */
    WIFI_TRIGGER_SCAN("wifi.trigger_scan"),
    WIFI_GET_APLIST("wifi.get_aplist"),
    WIFI_TRY_JOIN("wifi.try_join"),
    WIFI_FORGET("wifi.forget"),

    // cellular modem and its SMS
    CELLULAR_GETSTATUS("cellular.getstatus"),
    CELLULAR_GET_DATA("cellular.get_data"),
    CELLULAR_GET_STATISTICS("cellular.get_statistics"),
    CELLULAR_SET_CONF("cellular.set_conf"),
    CELLULAR_SET_DATA("cellular.set_data"),
    CELLULAR_CLEAR_STATISTICS("cellular.clear_statistics"),
    CELLULAR_SET_SIM_PIN("cellular.set_sim_pin"),
    CELLULAR_SET_SMS("cellular.set_sms"),
    CELLULAR_LIST_SMS("cellular.list_sms"),
    CELLULAR_READ_SMS("cellular.read_sms"),
    CELLULAR_SEND_SMS("cellular.send_sms"),
    CELLULAR_DELETE_SMS("cellular.delete_sms"),

    // VPN
    VPN_GET_STATUS("vpn.get_status"),
    VPN_GET_CONNECTION("vpn.get_connection"),
    VPN_GET_CONF("vpn.get_conf"),
    VPN_SET_CONF("vpn.set_conf"),
    VPN_ENABLE_CLIENT("vpn.enable_client"),
    VPN_EXPORT_CONF("vpn.export_conf"),

    // router settings pages (RouterSettingsViewModel)
    NET_GET_LANWAN("net.get_lanwan"),
    NET_SET_LANWAN("net.set_lanwan"),
    NET_SET_WAN("net.set_wan"),
    DHCP_SET_CONF("dhcp.set_conf"),
    CONF_SET_IPV6("conf.set_ipv6"),
    CONF_SET_DDNS("conf.set_ddns"),
    CONF_SET_ONLINE_DETECT("conf.set_pingcheck"),
    IPTV_SET_CONF("iptv.set_conf"),
    WIFI_GET_FREQLIST("wifi.get_freqlist"),
    WIFI_SET_CONF("wifi.set_conf"),
    /**
     * WIFI_GET_GUEST sits in this section, while its set counterpart WIFI_SET_GUEST sits in the
     * Wi-Fi section above. The grouping here follows the pages, not the device groups.
     */
    WIFI_GET_GUEST("wifi.get_guest"),
    WIFI_GET_SCHEDULE("wifi.get_schedule"),
    WIFI_SET_SCHEDULE("wifi.set_schedule"),
    MULTI_SSID_SET_IFACE("multi_ssid.set_iface"),
    MULTI_SSID_DEL_IFACE("multi_ssid.del_iface"),
    USB_SET_TETHERING("usb.set_tethering"),
    /**
     * The name reads AUTO_REBOOT, but the value is autoreboot, with no underscore.
     */
    SYS_GET_AUTO_REBOOT("system.get_autoreboot"),
    SYS_SET_AUTO_REBOOT("system.set_autoreboot"),
    SYS_RESET("system.reset"),
    SYS_UPDATE_CHECK("system.upgrade_check"),
    SYS_UPGRADE_FWINFO("system.upgrade_fwinfo"),

    // the router's admin password (LoginViewModel)
    SYS_GET_SALT("system.get_salt"),
    SYS_SET_PASSWORD("system.set_password"),

    // the host network page (HostNetworkViewModel)
    WIFI_SET_WDS("wifi.set_wds"),
}
