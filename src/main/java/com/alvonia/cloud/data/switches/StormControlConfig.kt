/*
 * Holds three mode, speed and state triples plus a port bitmap; every field is nullable and starts
 * as null.
 */
package com.alvonia.cloud.data.switches

data class StormControlConfig(
    var bcmode: Int? = null,
    var bcspeed: Int? = null,
    var bcstate: Int? = null,
    var mcmode: Int? = null,
    var mcspeed: Int? = null,
    var mcstate: Int? = null,
    var ucmode: Int? = null,
    var ucspeed: Int? = null,
    var ucstate: Int? = null,
    var portbitmap: Long? = null
)
