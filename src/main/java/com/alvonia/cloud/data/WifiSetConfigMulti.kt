/*
 * Holds wireless settings per interface, keyed by string, for multi-interface updates.
 */
package com.alvonia.cloud.data

data class WifiSetConfigMulti(
    var iface:MutableMap<String,WirelessItem>? = null,
): BaseData()
