/*
 * Holds IPv6 settings that can be changed after creation: ipv6 must be given as an Int, and every
 * other field stays null unless set.
 */
package com.alvonia.cloud.data

data class Ipv6SetConfig(
    var ipv6: Int,
    var ip6type: String? = null,
    var wan6: String? = null,        // wan6
    var ip6addr: String? = null,
    var ip6gw: String? = null,
    var ip6prefix: String? = null,
    var dns1: String? = null,
    var dns2: String? = null,
    var macaddr: String? = null,
    var mtu: Int? = null
) : BaseData()
