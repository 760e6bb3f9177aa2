package com.alvonia.cloud.data

/**
 * Only speed is non-null, defaulting to 0 when absent; every other field stays null if not
 * supplied.
 */
data class EthPortInfo(
    var auto: Boolean? = null,
    var duplex: Boolean? = null,
    var label: String? = null,
    var link: Boolean? = null,
    var port: Int? = null,
    var rxbyte: Long? = null,
    var rxflow: Boolean? = null,
    var speed: Int = 0,
    var txbyte: Long? = null,
    var txflow: Boolean? = null,
    var wan: Boolean? = null,
    var type: String? = null,
    var speedInfo: OnlineInfo? = null,
    // The port speed sheet's entries: the speeds a port takes, whether it is active, and whether
    // it is linked.
    var speedType: String? = null,
    var status: Boolean? = null,
    var reallyStatus: Boolean? = null
):BaseData()
