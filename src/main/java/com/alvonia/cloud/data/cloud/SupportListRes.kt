/*
 * Carries lists of device images; Gson reads the JSON key urlpre into url.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData
import com.google.gson.annotations.SerializedName

data class SupportListRes(
    var default: String? = null,
    var groups: List<DeviceImage>? = null,
    var supports: List<DeviceImage>? = null,
    @SerializedName("urlpre") var url: String? = null,
    var vr: Long? = null
) : BaseData() {
    fun hasImages(): Boolean {
        // Needs vr set and non-empty supports and url; groups and default are ignored.
        return vr != null && !supports.isNullOrEmpty() && !url.isNullOrEmpty()
    }
}
