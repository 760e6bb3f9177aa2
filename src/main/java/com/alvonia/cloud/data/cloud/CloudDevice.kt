/*
 * Holds one device record with nullable fields and derives its display name and connection state;
 * the JSON key hardwarevr fills hardware.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData
import com.google.gson.annotations.SerializedName

data class CloudDevice(

    //  在线 1，待确认 3
    var connstatus: Int? = null,

    var bindtype: Int? = null,

    var devid: String? = null,

    var devtype: String? = null,

    @SerializedName("hardwarevr")
    var hardware: String? = null,

    //  设备昵称
    var nickname: String? = null,

    var protype: String? = null,

    var mac: String? = null,

    var space: DeviceSpace? = null,

    var canthroughsystem: Boolean? = null,

    var ipaddr: String? = null,

) : BaseData() {

    //  昵称为空时使用设备型号
    fun getName(): String? {
        // An empty or null nickname falls back to devtype, which may also be null.
        return if (nickname?.isNotEmpty() == true) nickname else devtype
    }

    fun isOnline(): Boolean {
        // Null or any code but 1 gives false.
        return connstatus?.takeIf { it == 1 } != null
    }

    fun isUnverified(): Boolean {
        // Likewise, only code 3 counts.
        return connstatus?.takeIf { it == 3 } != null
    }

    override fun toString(): String {
        return "$nickname - $mac"
    }

}
