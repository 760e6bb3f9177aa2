/*
 * Gson fills each property from the key named in its @SerializedName: parental-control configs,
 * the device list, and device names as DeviceItem lists.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

class GroupClientsRes(
    @SerializedName("parental_control.get_conf")
    var groupConfigs: List<GroupConfig>? = null,
    @SerializedName("devices.get_devlist")
    var getDeviceList: List<DeviceItem>? = null,
    @SerializedName("devices.get_name")
    var getDeviceName: List<DeviceItem>? = null
) : BaseData()
