/*
 * Holds a VPN configuration response with client entries, IPsec, ZeroTier and four server
 * sections; Gson fills policy from either a "domain" or a "subnet" key.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

data class VpnConfRes(
    var clients: MutableList<ClientConfig>? = null,
    var ipsecs2s: Ipsec? = null,
    var zerotier: ZerotierConfig? = null,
    var pptps: VpnServerConfig? = null,
    var l2tps: VpnServerConfig? = null,
    var openvpns: VpnServerConfig? = null,
    var wireguards: VpnServerConfig? = null,

    @SerializedName(value = "domain", alternate = ["subnet"])
    var policy: List<PolicyItem>? = null
): BaseData() {

    /**
     * Safe calls skip absent sections; each present one gets setDefault with its own protocol
     * name.
     */
    fun setServerDefault() {
        pptps?.setDefault("pptp")
        l2tps?.setDefault("l2tp")
        openvpns?.setDefault("openvpn")
        wireguards?.setDefault("wireguard")
    }

}
