/*
 * Pairs an optional child device id with an optional interface name.
 */
package com.alvonia.cloud.data

data class MeshConnected(
    var id:String? = null,//子设备ID
    var iface:String? = null
):BaseData()
