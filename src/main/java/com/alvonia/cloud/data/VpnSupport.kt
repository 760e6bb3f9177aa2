/*
 * Holds one nullable Boolean flag per listed VPN protocol name, each defaulting to null so an
 * unset flag differs from false.
 */
package com.alvonia.cloud.data

/**
 * Being a data class, equality and copy compare every flag, treating null and false as different
 * values.
 */
data class VpnSupport(
    var ipsecs2s: Boolean? = null,
    var l2tp: Boolean? = null,
    var l2tps: Boolean? = null,
    var openvpn: Boolean? = null,
    var openvpns: Boolean? = null,
    var pptp: Boolean? = null,
    var pptps: Boolean? = null,
    var wireguard: Boolean? = null,
    var wireguards: Boolean? = null,
    var zerotier: Boolean? = null,
    var zerotiers: Boolean? = null
)
