/*
 * Gathers several cellular result sections into one object. Gson's SerializedName maps each dotted
 * JSON key, such as "cellular.getstatus", onto a property, and the status section reuses
 * CellularDetail.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

/**
 * This is not a data class, so equality is by identity. If a key is absent from the JSON, its
 * property stays null.
 */
class CellularInfoRes(
    @SerializedName("conf.get_all")
    var getCellularConfig: CellularConfig? = null,
    @SerializedName("cellular.get_data")
    var getCellularDataConfig: MutableList<CellularDataConfig>? = null,
    @SerializedName("conf.get_ipv6")
    var getIpv6Config: Ipv6Config? = null,
    @SerializedName("cellular.getstatus")
    var getStatus: CellularDetail? = null,
    @SerializedName("cellular.get_statistics")
    var getStatistic: CellularDataStatistic? = null
) : BaseData()
