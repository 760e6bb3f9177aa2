/*
 * Mutable device name, IPv4 address list, port and service, all defaulting to null.
 */
package com.alvonia.cloud.data

data class DeviceMdnsInfo(
    var devname: String? = null,
    var ipv4: MutableList<String>? = null,
    var port: Int? = null,
    var service: String? = null
)
