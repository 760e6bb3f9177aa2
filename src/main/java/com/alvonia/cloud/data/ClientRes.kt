/*
 * Gson maps a response whose keys are dotted names onto typed fields through @SerializedName; two
 * accessors then choose between the mesh list and the regular paged device list.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

class ClientRes(
    @SerializedName("devices.get_devlist_ex")
    var getDevList: GetDevList? = null,
    @SerializedName("mesh.get_devices")
    var getMeshDevList: GetDevList? = null,
    @SerializedName("devices.get_devlist")
    var deviceList: List<DeviceItem>? = null,
    @SerializedName("conf.get_all")
    var vpnConfig: VpnConfig? = null,
    @SerializedName("vpn.get_status")
    var vpnStatus: VpnStatus? = null,
    @SerializedName("devices.mdns_browse")
    var mdnsList: List<DeviceMdnsInfo>? = null
) : BaseData() {
    // The mesh list, when present, is used even if its count is missing.
    fun getDeviceCount(): Int? {
        return if (getMeshDevList != null) getMeshDevList?.devcnt else getDevList?.devcnt
    }

    fun getDeviceListPaged(): List<DeviceItem>? {
        // Picks the same source as getDeviceCount, so the count and the items come from one list;
        // the result is null when neither list is set.
        return if (getMeshDevList != null) getMeshDevList?.devlist else getDevList?.devlist
    }
}
