/*
 * Holds up to six WirelessItem entries, one per wlan field, and any of them may be null.
 */
package com.alvonia.cloud.data

data class Iface(
    var wlan00: WirelessItem? = null,
    var wlan10: WirelessItem? = null,
    var wlan20: WirelessItem? = null,
    var wlan02: WirelessItem? = null,
    var wlan12: WirelessItem? = null,
    var wlan22: WirelessItem? = null

) : BaseData()
