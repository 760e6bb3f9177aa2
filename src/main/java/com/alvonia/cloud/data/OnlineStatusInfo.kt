/*
 * Groups the online interface, an integer rssi and cellular detail.
 */
package com.alvonia.cloud.data

data class OnlineStatusInfo(
    var onlineIface: String? = null,
    var rssi: Int? = null,
    var cellularStatus: CellularDetail? = null
) : BaseData()
