/*
 * Mutable data holder whose fields are all nullable and default to null when not supplied.
 */
package com.alvonia.cloud.data

data class OnlineDataNew(
    var rx_bytes:Long?=null,
    var tx_bytes:Long?=null,
    var uptime:Long?=null,
    var iface:String?=null,
    var rsrp:Int?=null,
    var simslot:String?=null)
