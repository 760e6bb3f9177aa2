/*
 * Groups interface, radio and MLD settings with an access-filter value.
 */
package com.alvonia.cloud.data

data class WifiSetConfig(
    var iface: Iface? = null,
    var radio: Radio? = null,
    var mld: Mld? = null,
    var access_filter: Int? = null
): BaseData()
