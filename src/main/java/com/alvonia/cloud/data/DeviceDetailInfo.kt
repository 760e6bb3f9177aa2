/*
 * Holds one device's identity, addresses and online state, and works out which link types are up
 * by checking interface names in onlineIfaces. Each link check only tests list membership, so a
 * null or empty list makes every one of them false. The equals and hashCode overrides compare and
 * fold the same fields in the same order, so objects that are equal also hash alike.
 */
package com.alvonia.cloud.data

data class DeviceDetailInfo(
        var name: String? = null,
        var model: String? = null,
        var mac: String? = null,
        var host: String? = null,
        var version: String? = null,
        var cellularIp: String? = null,
        var wanIp: String? = null,
        var wispIp: String? = null,
        var ipv6Ip: String? = null,
        var inetIp: String? = null,
        var isOnline: Boolean? = null,
        var onlineIfaces: List<String>? = null
) : BaseData() {
    /**
     * IPv6 counts as present for "4g6", "5g6", "wan_6" or "wan6"; "wan_6" is matched here but not
     * by isWanOnline, which checks only "wan" and "wan6".
     */
    fun hasIpv6(): Boolean {
        return onlineIfaces?.contains("4g6") == true || onlineIfaces?.contains("5g6") == true ||
                onlineIfaces?.contains("wan_6") == true || onlineIfaces?.contains("wan6") == true
    }

    /**
     * Both cellular generations and their IPv6 variants count, so a list holding only "5g6" still
     * returns true.
     */
    fun is4GOnline(): Boolean {
        return onlineIfaces?.contains("4g") == true || onlineIfaces?.contains("4g6") == true ||
                onlineIfaces?.contains("5g") == true || onlineIfaces?.contains("5g6") == true
    }

    fun isWanOnline(): Boolean {
        return onlineIfaces?.contains("wan") == true || onlineIfaces?.contains("wan6") == true
    }

    /**
     * Only the exact "wisp" entry matches; no IPv6 variant is checked.
     */
    fun isWispOnline(): Boolean {
        return onlineIfaces?.contains("wisp") == true
    }

    // ipv6Ip is not part of equality or the hash
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check means an instance of a subclass never
        // equals a plain DeviceDetailInfo.
        if (javaClass != other?.javaClass) return false

        other as DeviceDetailInfo

        if (name != other.name) return false
        if (model != other.model) return false
        if (mac != other.mac) return false
        if (host != other.host) return false
        if (version != other.version) return false
        if (cellularIp != other.cellularIp) return false
        if (wanIp != other.wanIp) return false
        if (wispIp != other.wispIp) return false
        if (inetIp != other.inetIp) return false
        if (isOnline != other.isOnline) return false
        // List equality is element by element and depends on order, so ["wan","4g"] and
        // ["4g","wan"] are not equal.
        if (onlineIfaces != other.onlineIfaces) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step computes 31 * result + field hash, with null counted as 0; an all-null object
        // hashes to 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (mac?.hashCode() ?: 0)
        result = 31 * result + (host?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (cellularIp?.hashCode() ?: 0)
        result = 31 * result + (wanIp?.hashCode() ?: 0)
        result = 31 * result + (wispIp?.hashCode() ?: 0)
        result = 31 * result + (inetIp?.hashCode() ?: 0)
        result = 31 * result + (isOnline?.hashCode() ?: 0)
        result = 31 * result + (onlineIfaces?.hashCode() ?: 0)
        return result
    }
}
