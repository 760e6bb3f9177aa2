package com.alvonia.cloud.data

/**
 * Every field is nullable, so any of them may be missing when the object is parsed.
 */
data class MeshIface(
    var backhaul        :Boolean?= null,
    var bssid        :String?= null,
    var channel        :Int?= null,
    var iface        :String?= null,
    var rssi        :Int?= null
)
