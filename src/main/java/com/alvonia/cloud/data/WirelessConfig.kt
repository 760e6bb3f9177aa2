/*
 * Holds a wireless configuration as a flat set of optional, mutable slots: many named WirelessItem
 * entries and three RadioItem entries, each starting as null so that any subset can be set and
 * unset slots stay null.
 */
package com.alvonia.cloud.data

/**
 * Every parameter has a default, so WirelessConfig() builds an instance with all slots null; the
 * generated copy is shallow, so a copy shares its WirelessItem and RadioItem objects with the
 * source.
 */
data class WirelessConfig(
    var wlan00: WirelessItem? = null,
    var wlan10: WirelessItem? = null,
    var wlan20: WirelessItem? = null,
    var wlan01: WirelessItem? = null,
    var wlan11: WirelessItem? = null,
    var wlan21: WirelessItem? = null,
    var wlan02: WirelessItem? = null,
    var wlan12: WirelessItem? = null,
    var wlan22: WirelessItem? = null,
    var radio0: RadioItem? = null,
    var radio1: RadioItem? = null,
    var radio2: RadioItem? = null,
    var wds: WirelessItem? = null,
    var mld0: WirelessItem? = null,

    var wlan05: WirelessItem? = null,
    var wlan06: WirelessItem? = null,
    var wlan07: WirelessItem? = null,

    var wlan15: WirelessItem? = null,
    var wlan16: WirelessItem? = null,
    var wlan17: WirelessItem? = null,

    var wlan25: WirelessItem? = null,
    var wlan26: WirelessItem? = null,
    var wlan27: WirelessItem? = null,

    var mld3: WirelessItem? = null,
    var mld4: WirelessItem? = null,
    var mld5: WirelessItem? = null,
    var mld6: WirelessItem? = null,
    var mld7: WirelessItem? = null,
) : BaseData()
