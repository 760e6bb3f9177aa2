package com.alvonia.cloud.data

/**
 * mld 信息
 */
data class Mld(var mld0: WirelessItem? = null
): BaseData()
