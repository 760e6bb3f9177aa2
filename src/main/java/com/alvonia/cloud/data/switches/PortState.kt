/*
 * Wraps one switch port's raw integer codes and answers state questions about it. Every status and
 * PoE check first requires the port's type code to match the requested medium, so a mismatched or
 * null type always yields false.
 */
package com.alvonia.cloud.data.switches

data class PortState(
    var type: Int? = null,
    var poe: Int? = null,
    var status: Int? = null,
    var speed: Int? = null
) {
    /**
     * type: 端口 0铜口 1光口, poe: 端口类型 0 不支持 1 支持 2 正在供电, status: 端口状态 1 连接 2 环路 3 阻塞, speed: 连接速率 1/2 100M 3 1G 4 2.5G 5 5G 6 10G
     */
    fun isUp(isLight: Boolean): Boolean {
        if (isTypeMatch(isLight)) {
            if (status == 1) return true
        }
        return false
    }

    fun isLoop(isLight: Boolean): Boolean {
        if (isTypeMatch(isLight)) {
            if (status == 2) return true
        }
        return false
    }

    fun isBlock(isLight: Boolean): Boolean {
        if (isTypeMatch(isLight)) {
            if (status == 3) return true
        }
        return false
    }

    /**
     * Accepts both poe codes 1 and 2, whereas isPoeWorking accepts only 2.
     */
    fun isPoe(isLight: Boolean): Boolean {
        if (isTypeMatch(isLight)) {
            if (poe == 1) return true
            if (poe == 2) return true
        }
        return false
    }

    fun isPoeWorking(isLight: Boolean): Boolean {
        if (isTypeMatch(isLight)) {
            if (poe == 2) return true
        }
        return false
    }

    /**
     * Only type 1 matches when isLight is true, and only type 0 when it is false.
     */
    private fun isTypeMatch(isLight: Boolean): Boolean {
        if (isLight && type == 1) return true
        if (isLight.not() && type == 0) return true
        return false
    }

    /**
     * Speed codes 1 to 6 map to a rate in Mbps, e.g. code 4 gives 2500; null or any other code
     * gives null.
     */
    fun getLinkSpeed(): Int? {
        return when (speed) {
            1 -> 100
            2 -> 100
            3 -> 1000
            4 -> 2500
            5 -> 5000
            6 -> 10000
            else -> {
                null
            }
        }
    }
}
