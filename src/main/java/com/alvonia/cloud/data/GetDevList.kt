/*
 * Pairs a device count with a device list; both stay null unless set.
 */
package com.alvonia.cloud.data

data class GetDevList(
    var devcnt: Int? = null,
    var devlist: List<DeviceItem>? = null
):BaseData()
