/*
 * Gson's @SerializedName maps the "conf.get_all" and multi-SSID interface response keys to these
 * nullable properties.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

class GetWirelessInfoRes(
    @SerializedName("conf.get_all")
    var getWirelessConfig: WirelessConfig? = null,
    @SerializedName("multi_ssid.get_all_multi_ssid_iface")
    var multiSsidConfig: List<String>? = null
) : BaseData()
