/*
 * Groups several response sections, each filled by Gson from the dotted JSON key named in its
 * SerializedName annotation.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

/**
 * Any section missing from the JSON keeps its null default, so readers must null-check each one.
 */
data class DetectRes(

    @SerializedName("cellular.get_data") var getCellularData: List<CellularDataConfig>? = null,
    @SerializedName("conf.get_ddns") var ddns: DdnsConfig? = null,
    @SerializedName("conf.get_pingcheck") var onlineDetect: OnlineDetectConfig? = null,
    @SerializedName("feature.supported") var featureSupport: FeatureSupport? = null,
    @SerializedName("conf.get_all") var usbConfig: UsbConfig? = null,
    @SerializedName("iptv.get_conf") var iptvConfig: IPTVConfigs? = null

    ) : BaseData()
