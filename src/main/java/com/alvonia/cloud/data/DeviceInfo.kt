/*
 * Wraps a network service found by discovery and derives connection and version details from its
 * jmDNS `ServiceInfo`; the `NsdServiceInfo` field is stored but not read here. Every derived value
 * reads the service's text properties through `getServiceAttribute` or its address list, and each
 * one is null or 0 when `serviceInfoNew` is null.
 */
package com.alvonia.cloud.data

import android.net.nsd.NsdServiceInfo
import app.cloud.Logger2
import app.cloud.SignUtils
import javax.jmdns.ServiceInfo

data class DeviceInfo(
    val name: String,
    val serviceInfo: NsdServiceInfo?,
    val serviceInfoNew: ServiceInfo? = null,
) : BaseData() {
    val deviceName: String?
        get() {
            return getServiceAttribute("devname")
        }

    /**
     * Declared in the body, so Kotlin leaves it out of the generated `copy`, `toString` and
     * `hashCode`.
     */
    var httpUrl: String? = null

    val host: String?
        get() {
            // Returns the first IPv4 address if there is one; otherwise it returns the first
            // address with no colon, and null if nothing matches.
            serviceInfoNew?.let {

                it.inet4Addresses?.let {
                    if (it.isNotEmpty()) {
                        Logger2.debug("inet4Addresses " + it[0].hostAddress)
                        return it[0].hostAddress
                    }
                }
                it.inetAddresses?.let {
                    if (it.isNotEmpty()) {
                        for (i in it) {
                            Logger2.debug("inetAddresses " + i.hostAddress)
                            // 跳过 IPv6 地址
                            if (!i.hostAddress.contains(":")) {
                                return i.hostAddress
                            }
                        }
                    }
                }
            }
            return null
        }

    val hostAndPort: String?
        get() {
            val host = host
            val port = serviceInfoNew?.port
            return if (!host.isNullOrEmpty()) {
                if (port != null && port != 0) {
                    if (port == 443) {
                        "https://$host:$port"
                    } else {
                        "http://$host:$port"
                    }
                } else {
                    "http://$host"
                }
            } else {
                null
            }
        }

    /**
     * 取【revision】以 | 分隔的第三段作为要求的 APP 版本号，10 按 5 处理
     */
    val requiredAppVersionCode: Int
        get() {
            return getServiceAttribute("revision")?.let { revision ->
                if (revision.isNotEmpty()) {
                    val revisionArray = revision.split("|")
                    // For example, "a|b|10" gives 5, "a|b|x" gives 0, and "a|b" gives 0.
                    if (revisionArray.size >= 3) {
                        val code = revisionArray[2].toIntOrNull() ?: 0
                        if (code == 10) {
                            5
                        } else {
                            code
                        }
                    } else {
                        0
                    }
                } else {
                    0
                }
            } ?: run {
                0
            }
        }

    /**
     * 当前系统版本，取【revision】的第一段
     */
    val romVersion: String?
        get() {
            return getServiceAttribute("revision")?.let { revision ->
                if (revision.isNotEmpty()) {
                    val revisionArray = revision.split("|")
                    if (revisionArray.isNotEmpty()) {
                        // For example, "v1|x|7" gives "v1", and a revision with no "|" gives the
                        // whole string.
                        revisionArray[0]
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }

    /**
     * Returns true only when devname is non-empty and the "sign" property equals the signature of
     * the concatenated properties.
     */
    fun checkSign(): Boolean {
        getServiceAttribute("devname")?.let { str ->
            if (str.isNotEmpty()) {
                // A missing property is written into the template as the text "null", so it still
                // takes part in the signed string.
                val accumulator = "${getServiceAttribute("rpBA")}${getServiceAttribute("model")}${getServiceAttribute("rom")}${
                    getServiceAttribute(
                        "group"
                    )
                }"
                val test = SignUtils.sign(accumulator)
                val sign = getServiceAttribute("sign")
                return sign == test
            }
        }
        return false
    }

    fun getServiceAttribute(key: String) = if (serviceInfoNew != null) {
        serviceInfoNew.getPropertyString(key)
    } else {
        null
    }

    override fun equals(other: Any?): Boolean {
        // Two devices count as equal when their names match, whatever their addresses or
        // properties.
        return other is DeviceInfo && name == other.name
    }
}
