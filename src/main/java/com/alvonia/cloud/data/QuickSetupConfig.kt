/*
 * Bundles quick-setup choices with nested WAN, Wi-Fi, join, IPTV and cellular sections; every
 * field is nullable.
 */
package com.alvonia.cloud.data

data class QuickSetupConfig(
    var workmode: String? = null,
    var timezone: String? = null,
    var zonename: String? = null,
    var auto_upgrade: String? = null,
    var wan: WanInfo? = null,
    var wifi: DevInfo? = null,
    var join: DevInfo? = null,
    var iptv: SetIPTVConfig? = null,
    var cellular: CellularConfig? = null
) : BaseData()
