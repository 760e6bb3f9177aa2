/*
 * Gson-mapped port data; the JSON key "option" fills option, and num defaults to 0.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

data class Port(
    val label: String? = null,
    val role: String? = null,
    val num: Int = 0,
    @SerializedName("option") val option: List<Option>? = null
) : BaseData()
