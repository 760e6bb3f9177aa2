/*
 * Holds a host's wireless link values as nullable fields, with equality and hashing over these
 * five fields.
 */
package com.alvonia.cloud.data

data class HostNetworkInfo(
    var wdsStatus: String? = null,
    var ssid: String? = null,
    var key: String? = null,
    var rssi: Int? = null,
    var iface: String? = null
): BaseData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class means a subclass instance never equals a
        // HostNetworkInfo, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as HostNetworkInfo

        if (wdsStatus != other.wdsStatus) return false
        if (ssid != other.ssid) return false
        if (key != other.key) return false
        if (rssi != other.rssi) return false
        if (iface != other.iface) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, and multiplying by 31 before each field makes field order
        // matter, so objects that are equal under equals always get the same hash.
        var result = wdsStatus?.hashCode() ?: 0
        result = 31 * result + (ssid?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (rssi?.hashCode() ?: 0)
        result = 31 * result + (iface?.hashCode() ?: 0)
        return result
    }
}
