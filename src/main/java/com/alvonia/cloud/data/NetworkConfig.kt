/*
 * Holds one nullable NetworkInfo per interface key, filled by Gson from JSON, and any key missing
 * from the input stays null.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

/**
 * Cellular fields read the JSON keys "4g", "4g6", "5g" and "5g6" through SerializedName, since
 * those keys start with digits; the other fields use their property names as keys.
 */
data class NetworkConfig(
    var lan: NetworkInfo? = null,
    var wan: NetworkInfo? = null,
    var wan2: NetworkInfo? = null,
    var wan6: NetworkInfo? = null,
    @SerializedName("4g")
    var cellular: NetworkInfo? = null,
    @SerializedName("4g6")
    var cellular6: NetworkInfo? = null,
    @SerializedName("5g")
    var cellularNg: NetworkInfo? = null,
    @SerializedName("5g6")
    var cellularNg6: NetworkInfo? = null,
    var usb: NetworkInfo? = null,
    var wisp: NetworkInfo? = null
) : BaseData()
