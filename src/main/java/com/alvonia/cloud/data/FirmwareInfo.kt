/*
 * Carries current and latest firmware strings, a firmware message, device name and mesh id.
 */
package com.alvonia.cloud.data

data class FirmwareInfo(
    var current_firmware: String? = null,
    var latest_firmware: String? = null,
    var latest_firmware_msg: String? = null,
    var deviceName: String? = null,
    var meshId: String? = null
):BaseData()
