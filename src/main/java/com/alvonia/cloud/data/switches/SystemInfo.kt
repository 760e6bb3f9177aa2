/*
 * Holds nullable device fields that default to null, so any value not supplied stays null.
 */
package com.alvonia.cloud.data.switches

data class SystemInfo (
    var name: String? = null,
    var macaddr: String? = null,
    var ipaddr: String? = null,
    var fversion: String? = null,
    var sn: String? = null,
    var layout: List<String>? = null
)
