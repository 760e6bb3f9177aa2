/*
 * Groups two response parts, interface status and WDS status, each read by Gson from its dotted
 * JSON key.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

class WispNetworkRes(
    @SerializedName("net.iface_status")
    var ifaceStatus: OnlineDataRes? = null,

    @SerializedName("wifi.get_wds_status")
    var getWds: WdsStatusRes? = null
) : BaseData()
