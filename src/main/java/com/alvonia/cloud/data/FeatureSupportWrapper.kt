/*
 * Derives yes/no feature checks and a selectable VPN type list from nullable capability flags. A
 * missing support object, missing vpn block or null flag counts as unsupported, except
 * not_support_sms, where null vetoes nothing. USB and ZeroTier each need two flags to be true.
 */
package com.alvonia.cloud.data

import app.cloud.SelectItem

data class FeatureSupportWrapper(
    var support: FeatureSupport? = null,
    var is_multi_ssid: Boolean? = null,
    var support_cellular_data: Boolean? = null,
    var support_firmware: Boolean? = null,
    var support_parental_control: Boolean? = null,
    var not_support_sms: Boolean? = null,
    var has_usb_conf: Boolean? = null,
    var supportIptv: Boolean? = null,
    var supportComboCall: Boolean? = null
) {
    fun supportVpn() = support?.vpn != null
    /**
     * A server needs a non-null vpn block plus at least one server flag, the names ending in s,
     * set to true.
     */
    fun supportVpnServer() = supportVpn() && (support?.vpn?.run {
        l2tps == true || pptps == true || openvpns == true || wireguards == true
    } ?: false)

    fun supportVpnClient() = supportVpn() && (support?.vpn?.run {
        l2tp == true || pptp == true || openvpn == true || wireguard == true
    } ?: false)

    fun supportSms() = (support?.cellular_sms ?: false) && !(not_support_sms ?: false)

    fun supportIpsec() = support?.vpn?.ipsecs2s == true
    
    fun supportOptimize() = support?.traffic_optimize == true

    fun supportUsb() = (support?.usb_tethering ?: false) && (has_usb_conf ?: false)

    fun supportZeroTier() = (support?.vpn?.zerotier ?: false) && (support?.vpn?.zerotiers ?: false)

    /**
     * With isServer true, a protocol is listed when either its server flag or its client flag is
     * true. With false, only the client flag counts. For example, pptps=true and pptp=null lists
     * PPTP for servers but gives clients an empty list.
     */
    fun getVpnTypeList(isServer: Boolean = true): List<SelectItem> {
        val list = ArrayList<SelectItem>()
        support?.vpn?.apply {
            if ((isServer && pptps == true) || pptp == true) {
                list.add(SelectItem("pptp", "PPTP"))
            }
            if ((isServer && l2tps == true) || l2tp == true) {
                list.add(SelectItem("l2tp", "L2TP"))
            }
            if ((isServer && openvpns == true) || openvpn == true) {
                list.add(SelectItem("openvpn", "OpenVPN"))
            }
            if ((isServer && wireguards == true) || wireguard == true) {
                list.add(SelectItem("wireguard", "WireGuard"))
            }
        }
        return list
    }
}
