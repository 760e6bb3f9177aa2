/*
 * Gson maps this response model from a JSON object whose keys name remote calls, such as
 * "system.info", so a single response can carry the results of several calls. Every property is
 * nullable and defaults to null, so a call whose key is missing from the JSON leaves its property
 * null.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

/**
 * getConf is typed Any, so Gson fills it with its generic maps, lists, strings and numbers instead
 * of a typed model, and callers must cast.
 */
class DeviceHomeRes(
        @SerializedName("conf.get_system")
        var getSys: SystemConfig? = null,
        @SerializedName("net.online_check")
        var onlineCheck: OnlineCheck? = null,
        @SerializedName("devices.get_devlist_ex")
        var getDevList: GetDevList? = null,
        @SerializedName("conf.get_all")
        var getConf: Any? = null,
        @SerializedName("mesh.get_clients")
        var getMeshClient: List<Mesh>? = null,
        @SerializedName("cellular.getstatus")
        var getCellular: CellularDetail? = null,
        @SerializedName("system.info")
        var sysInfo: SystemInfo? = null,
        @SerializedName("parental_control.get_conf")
        var groups: List<GroupConfig>? = null,
        @SerializedName("net.get_inetip")
        var getInetIp: String? = null,
        @SerializedName("net.iface_status")
        var ifaceStatus: OnlineDataRes? = null,
        @SerializedName("eth.getstatus")
        var ethStatus: List<EthPortInfo>? = null,
        @SerializedName("multi_ssid.get_all_multi_ssid_iface")
        var multiSsidConfig: List<String>? = null,
        @SerializedName("net.traffic_stat")
        var getTrafficStat: OnlineDataNew? = null
) : BaseData()
