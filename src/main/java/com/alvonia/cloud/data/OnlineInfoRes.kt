/*
 * Gson fills this combined response from JSON keys named like dotted methods, not from the
 * property names, into four nullable parts.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

class OnlineInfoRes(
    @SerializedName("net.online_interfaces")
    var getOnlineIfaces: List<String>? = null,
    @SerializedName("net.iface_status")
    var getOnlineData: OnlineDataRes? = null,
    @SerializedName("cellular.getstatus")
    var getCellularStatus: CellularDetail? = null,
    @SerializedName("net.traffic_stat")
    var getTrafficStat: OnlineDataNew? = null
) : BaseData()
