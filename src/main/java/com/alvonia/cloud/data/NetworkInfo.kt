/*
 * Holds one network interface's settings as flat text values, with a general MTU beside separate
 * DHCP, PPPoE, static, L2TP and PPTP MTU fields.
 */
package com.alvonia.cloud.data

/**
 * Every field is a non-null String, so numbers such as metric and flags such as disabled stay as
 * text that callers must parse; data-class equality covers all fields.
 */
data class NetworkInfo(
    val def_ifname: String,
    val detect: String,
    val hostname: String,
    val username: String,
    val password: String,
    val ifname: String,
    val mtu: String,
    val dhcp_mtu: String,
    val pppoe_mtu: String,
    val static_mtu: String,
    val l2tp_mtu: String,
    val pptp_mtu: String,
    val ori_macaddr: String,
    val macaddr: String,
    val metric: String,
    val mode: String,
    val disabled: String,
    val proto: String,
    val def_ipaddr: String,
    val ip6assign: String,
    val ipaddr: String,
    val server: String,
    val ipv6: String,
    val netmask: String,
    val gateway: String,
    val static_dns1: String,
    val static_dns2: String,
    val dns1: String,
    val dns2: String,
    val service: String,
    val ac: String,
    val type: String,
) : ConfigBase()
