/*
 * Groups nullable wireless and radio entries, a smartConnect flag and an optional map of wireless
 * items keyed by string into one config object extending ConfigBase.
 */
package com.alvonia.cloud.data

data class WifiConfig(
    var wlan00: WirelessItem? = null,
    var wlan10: WirelessItem? = null,
    var wlan20: WirelessItem? = null,
    var radio0: RadioItem? = null,
    var radio1: RadioItem? = null,
    var radio2: RadioItem? = null,
    var smartConnect: Boolean? = null,
    var wlan02: WirelessItem? = null,
    var wlan12: WirelessItem? = null,
    var wlan22: WirelessItem? = null,
    var mlo: WirelessItem? = null,
    var wlanMap: Map<String, WirelessItem?>? = null,
    ): ConfigBase() {
}
