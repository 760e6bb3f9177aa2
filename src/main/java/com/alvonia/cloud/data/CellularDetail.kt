/*
 * Holds one cellular status snapshot as mutable nullable properties. Every property defaults to
 * null, so an instance can be built with no arguments and filled in field by field. Fields not set
 * stay null.
 */
package com.alvonia.cloud.data

/**
 * As a data class, its equals, hashCode and copy use every property here. Because all of them are
 * var, changing one after the object is placed in a hashed collection changes its hash.
 */
data class CellularDetail(
    var band: String? = null,
    var cellid: String? = null,
    var disabled: Int? = null,
    var dl_bandwidth: String? = null,
    var iccid: String? = null,
    var imei: String? = null,
    var imsi: String? = null,
    var inetip: String? = null,
    var ipaddr: String? = null,
    var isp: String? = null,
    var mcc: String? = null,
    var mnc: String? = null,
    var mode: String? = null,
    var net: String? = null,
    var pcid: String? = null,
    var reg_status: String? = null,
    var rsrp: Int? = null,
    var rsrq: Int? = null,
    var rx_bytes: Long? = null,
    var sim: String? = null,
    var simslot: String? = null,
    var sinr: Int? = null,
    var tx_bytes: Long? = null,
    var ul_bandwidth: String? = null,
    var uptime: Long? = null
) : BaseData()
