/*
 * Parses one combined response whose keys name each call, filling group configs, device list and
 * system info.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

class GroupHomeRes(
    @SerializedName("parental_control.get_conf")
    var groupConfigs: List<GroupConfig>? = null,
    @SerializedName("devices.get_devlist")
    var getDeviceList: List<DeviceItem>? = null,
    @SerializedName("system.info")
    var sysInfo: SystemInfo? = null) : BaseData() {
}
