/*
 * Describes one uplink and chooses a signal-strength icon from its per-band interface map, using
 * the RSSI of a single band checked in the order 5G, 6G, 2.4G.
 */
package com.alvonia.cloud.data

import com.alvonia.cloudapp.R

data class Uplink(
    var hop: String? = null,
    var id: String? = null,
    var macaddr: String? = null,
    var board: String? = null,
    var model: String? = null,
    var hardware: String? = null,
    var name: String? = null,
    var parent: Boolean? = false,
    var uplink: Map<String, MeshIface>? = null
) {
    fun getSignalImage(): Int {
        // The first band present decides, even if it carries no RSSI
        val rssi = if (uplink?.get("5G") != null) {
            uplink?.get("5G")?.rssi
        } else if (uplink?.get("6G") != null) {
            uplink?.get("6G")?.rssi
        } else {
            uplink?.get("2.4G")?.rssi
        }
        // With no RSSI, a transparent colour resource is returned instead of an icon.
        return if (rssi == null) {
            android.R.color.transparent
        } else if (rssi >= 50) {
            R.mipmap.h1
        } else if (rssi >= 25) {
            R.mipmap.g1
        } else {
            R.mipmap.f1
        }
    }
}
