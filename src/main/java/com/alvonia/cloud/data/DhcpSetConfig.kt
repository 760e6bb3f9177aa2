/*
 * DHCP values to apply: ignore is required, all others are optional, and start and limit are
 * numeric.
 */
package com.alvonia.cloud.data

data class DhcpSetConfig(
    var ignore: String,
    var start: Int? = null,
    var limit: Int? = null,
    var dns1: String? = null,
    var dns2: String? = null,
    var leasetime: String? = null
) : BaseData()
