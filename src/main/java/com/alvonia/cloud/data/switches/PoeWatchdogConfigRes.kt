package com.alvonia.cloud.data.switches

data class PoeWatchdogConfigRes(

    /**
     * 看门狗检测周期 (单位: 秒)
     */
    var period: Int? = null,

    /**
     * 看门狗检测阈值 (单位: 毫瓦)
     */
    var threshold: Int? = null,

    /**
     * 启用 PoE 看门狗的端口
     * 0: disable
     * 1: enable
     */
    var enabled: List<Int>? = null
) {
    /**
     * One entry per element of enabled, in order; period and threshold are not copied into the
     * entries, and a null list yields an empty result.
     */
    fun getPoeWatchdogList(): List<WatchdogConfig> {
        return buildList {
            this@PoeWatchdogConfigRes.enabled?.forEach { enabled ->
                add(WatchdogConfig(enabled = enabled.toInt()))
            }
        }
    }
}
