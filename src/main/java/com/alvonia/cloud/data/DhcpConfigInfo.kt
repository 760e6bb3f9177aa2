/*
 * Read-only DHCP settings for one interface, with every value held as a non-null string, numbers
 * and flags included.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON key interface is a Kotlin keyword, so Gson's SerializedName reads it into iface.
 */
data class DhcpConfigInfo(
    val dhcp_option: String,
    val dhcpv6: String,
    val dns1: String,
    val dns2: String,
    val force: String,
    @SerializedName("interface")
    val iface: String,
    val leasetime: String,
    val limit: String,
    val ra: String,
    val start: String,
    val ignore: String
): ConfigBase()
