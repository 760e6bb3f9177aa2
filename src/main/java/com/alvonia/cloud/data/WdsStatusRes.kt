/*
 * Holds a nullable status record for one wireless link, with a getter that maps its rssi to one of
 * three mipmap resources.
 */
package com.alvonia.cloud.data

import com.alvonia.cloudapp.R

data class WdsStatusRes(
    var bssid: String? = null,
    var channel: Int? = null,
    var hidden: Boolean? = null,
    var mode: String? = null,
    var htbw: String? = null,
    var isolate: Boolean? = null,
    var maxsta: Int? = null,
    var ssid: String? = null,
    var txpower: Int? = null,
    var up: Boolean? = null,
    var wds: String? = null,
    var disabled: String? = null,
    var rssi: Int? = null,
    var ip: String? = null,
) {
    fun getSignalImage(): Int {
        // A null rssi counts as 0, and the thresholds are checked from the top down, so an rssi of
        // 30 fails 50, passes 25 and yields v1.
        return when {
            (rssi ?: 0) >= 50 -> R.mipmap.w1
            (rssi ?: 0) >= 25 -> R.mipmap.v1
            else -> R.mipmap.u1
        }
    }
}
