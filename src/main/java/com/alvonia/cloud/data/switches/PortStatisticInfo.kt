/*
 * Holds one port's counters and settings as mutable fields; each is nullable and defaults to null,
 * so a value never set reads as null, not zero.
 */
package com.alvonia.cloud.data.switches

data class PortStatisticInfo(
    var port:Int? = null,
    var speed:Int? = null,
    var power:Float? = null,
    var powerstatus:Int? = null,
    var pvid:Int? = null,
    var rxbyte:Long? = null,
    var rxpkt:Long? = null,
    var txbyte:Long? = null,
    var txpkt:Long? = null,
    var type:Int? = null,
    var tag_vlanids:List<Int>? = null,
    var untag_vlanids:List<Int>? = null
)
