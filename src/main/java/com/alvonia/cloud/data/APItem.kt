/*
 * Holds one access point's scan fields. Equality and hashing use only auth, ssid, band and key.
 * Two scans of the same network that differ in bssid, channel or signal are therefore equal and
 * collapse in sets. The natural ordering only moves "5G" items ahead of other bands.
 */
package com.alvonia.cloud.data

data class APItem(
    val auth: String? = null,
    val band: String? = null,
    val bssid: String? = null,
    val channel: String? = null,
    val real_rssi: Int? = null,
    val rssi: Int? = null,
    var ssid: String? = null,
    var key: String? = null,
) : BaseData(), Comparable<APItem> {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass rather than using is means a subclass instance is never equal to an
        // APItem.
        if (other?.javaClass != javaClass) {
            return false
        }
        other as APItem
        if (auth != other.auth) {
            return false
        }
        if (ssid != other.ssid) {
            return false
        }
        if (band != other.band) {
            return false
        }
        if (key != other.key) {
            return false
        }
        return true
    }

    // 判断是否为开放网络
    fun isAuthNone(): Boolean {
        // A null or empty auth is treated as open, the same as "none" or "owe".
        return auth.isNullOrEmpty() || auth == "none" || auth == "owe"
    }

    override fun hashCode(): Int {
        var result = auth?.hashCode() ?: 0
        result = result * 31 + (ssid?.hashCode() ?: 0)
        result = result * 31 + (band?.hashCode() ?: 0)
        result = result * 31 + (key?.hashCode() ?: 0)
        return result
    }

    override fun compareTo(other: APItem): Int {
        // 5G items come first
        return if (band != other.band) {
            // Example: a "5G" item against a "2.4G" item gives -1. Two items with the same band
            // give 0.
            if (band == "5G") -1 else 1
        } else {
            0
        }
    }

    override fun toString(): String {
        return "APItem(auth=$auth, band=$band, bssid=$bssid, channel=$channel, real_rssi=$real_rssi, rssi=$rssi, ssid=$ssid, key=$key)"
    }
}
