/*
 * Holds one set of network connection settings (addresses, masks, gateways, DNS servers, login
 * fields, MAC and MTU) as a mutable record where any property may be missing.
 */
package com.alvonia.cloud.data

/**
 * Every parameter defaults to null, so WanInfo() builds an empty instance that callers can fill in
 * field by field. The generated equals, hashCode and copy cover all properties, and mtu is the
 * only one not typed String.
 */
data class WanInfo(
    var iface: String? = null,
    var proto: String? = null,
    var proto2: String? = null,
    var hostname: String? = null,
    var ipaddr: String? = null,
    var netmask: String? = null,
    var server: String? = null,
    var ipaddr2: String? = null,
    var netmask2: String? = null,
    var gateway2: String? = null,
    var gateway: String? = null,
    var dns1: String? = null,
    var dns2: String? = null,
    var static_dns1: String? = null,
    var static_dns2: String? = null,
    var static_dns21: String? = null,
    var static_dns22: String? = null,
    var username: String? = null,
    var password: String? = null,
    var macaddr: String? = null,
    var mtu: Int? = null,
    var ac: String? = null,
    var service: String? = null


)
