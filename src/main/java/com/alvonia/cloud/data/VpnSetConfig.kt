/*
 * Groups one optional configuration per VPN kind; every field defaults to null, so unset kinds
 * stay absent.
 */
package com.alvonia.cloud.data

data class VpnSetConfig(
    var client : ClientConfig? = null,
    var zerotier : ZerotierConfig?= null,
    var ipsecs2s : IPsecConfig?= null,
    var l2tps : VpnServerConfig?= null,
    var pptps : VpnServerConfig?= null,
    var openvpns : VpnServerConfig?= null,
    var wireguards : VpnServerConfig?= null,
) : BaseData() {

}
