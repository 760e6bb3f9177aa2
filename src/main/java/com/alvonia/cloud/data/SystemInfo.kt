/*
 * Holds mutable system status values, all nullable and null by default, with load as an integer
 * list and times as longs.
 */
package com.alvonia.cloud.data

data class SystemInfo(
    var board_name: String? = null,
    var country: String? = null,
    var firmware: String? = null,
    var load: List<Int>? = null,
    var timestamp: Long? = null,
    var localtime: Long? = null,
    var macaddr: String? = null,
    var revision: String? = null,
    var rom: String? = null,
    var uptime: Long? = null
) : BaseData()
