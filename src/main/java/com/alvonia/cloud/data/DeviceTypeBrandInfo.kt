/*
 * Associates a MAC address with device type and brand strings, all of them optional.
 */
package com.alvonia.cloud.data

data class DeviceTypeBrandInfo(
    var macaddr: String? = null,
    var devtype: String? = null,
    var brand: String? = null
) : BaseData()
