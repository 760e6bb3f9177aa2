/*
 * Holds a device id and message text, both nullable and null by default.
 */
package com.alvonia.cloud.data.cloud

data class DeviceMessage(
    var devid: String? = null,
    var msg: String? = null,
)
