/*
 * Holds one radio's nullable settings and derives band and Wi-Fi 7 checks from the hwmodes, hwmode
 * and band strings.
 */
package com.alvonia.cloud.data

data class RadioItem(var channel: String? = null,
                     var country: String? = null,
                     var htbw: String? = null,
                     var hwmode: String? = null,
                     var hwmodes: String? = null,
                     var txpower: String? = null,
                     var ht160: String? = null,
                     var ht240: String? = null,
                     var ht320: String? = null,
                     var combine: Int? = null,
                     var maxstanum: String? = null,
                     var type: String? = null,
                     var band: String? = null,
                     var acs_6g_only_psc: String? = null,
                     var dfs: String? = null): ConfigBase() {

    /**
     * Both band checks need "11a" in hwmodes; band "3" selects is6G, and any other band, null
     * included, selects is5G.
     */
    public fun is5G(): Boolean = hwmodes != null && hwmodes!!.contains("11a") && band != "3"
    public fun is6G(): Boolean = hwmodes != null && hwmodes!!.contains("11a") && band == "3"
    /**
     * Reads hwmode, unlike isWifi7, which reads hwmodes; a null value yields false.
     */
    public fun isSupportMlo(): Boolean = hwmode?.contains("be") == true

    public fun isWifi7(): Boolean = hwmodes?.contains("be") == true
}
