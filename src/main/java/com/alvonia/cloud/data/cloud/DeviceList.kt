/*
 * Holds one page of devices, counts from key typetotals, and a guess whether more pages follow.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData
import com.google.gson.annotations.SerializedName

data class DeviceList(

    var devices: List<CloudDevice>? = null,

    @SerializedName("typetotals")
    var totals: List<DeviceCount>? = null,

    var total: Int? = null,

    var pagesize: Int? = null,

) : BaseData() {

    //  本页已满则可能还有下一页
    fun hasMore(): Boolean {
        if (pagesize == null || devices.isNullOrEmpty()) return false
        // For example, pagesize 20 with 20 devices gives true, and 19 gives false.
        return devices?.size ?: 0 >= (pagesize ?: 0)
    }

}
