/*
 * Holds one network interface's reported state as nullable mutable fields, from addresses and DNS
 * servers to traffic counters and up/autostart flags, and exposes the MAC through a getter that
 * filters one placeholder value.
 */
package com.alvonia.cloud.data

/**
 * Every field defaults to null, so a missing value reads as null.
 */
data class OnlineDataRes(
    var desc: String? = null,
    var dnsaddrs: List<String>? = null,
    var gwaddr: String? = null,
    var id: String? = null,
    var ifname: String? = null,
    var ipaddr: String? = null,
    var ip6addr: String? = null,
    var ipaddrs: List<String>? = null,
    var is_autostart: Boolean? = null,
    var is_dynamic: Boolean? = null,
    var is_up: Boolean? = null,
    var macaddr: String? = null,
    var name: String? = null,
    var netmask: String? = null,
    var proto: String? = null,
    var rx_bytes: Long? = null,
    var rx_packets: Long? = null,
    var subdevices: List<Any>? = null,
    var tx_bytes: Long? = null,
    var tx_packets: Long? = null,
    var type: String? = null,
    var typename: String? = null,
    var uptime: Long? = null,
): BaseData() {
    // An all-zero MAC address is treated as unknown.
    fun getMacAddress(): String? {
        // A null macaddr compares unequal here, so it is returned as null.
        return if (macaddr.equals("00:00:00:00:00:00", ignoreCase = true)) {
            null
        } else {
            macaddr
        }
    }
}
