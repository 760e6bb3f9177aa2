package com.alvonia.cloud.data.switches

data class PoeStatusRes(
    /**
     * 端口 PoE 消耗功率 (单位: W)
     * offset: 0.01, format: %1.2f
     */
    var consumedpower: List<Float>? = null,

    /**
     * 端口 PoE 电流 (单位: mA)
     * offset: 1, format: 0x%x
     */
    var current: List<Float>? = null,

    /**
     * 端口 PoE 事件报告 (0=noEvent 无事件, 1=powerOn 供电开启,
     * 2=busDown 总线断开, 3=fault 故障, 4=reDetection 重新检测, 5=pdUsb 检测到USB类)
     */
    var event: List<Int>? = null,

    /**
     * 端口 PD 分类 (0x00~0x09 及 0x0e~0xeff，参见 IEEE 802.3at)
     */
    var pdclass: List<Int>? = null,

    /**
     * PoE 端口状态 (0=disable 禁用, 1=search 搜索, 2=deliver 供电, 3=fault 故障, 4=test 测试, 5=other fault 其他故障)
     */
    var status: List<Int>? = null,

    /**
     * 端口 PoE 电压 (单位: V，负值)
     * offset: 0.1, format: %1.1f
     */
    var voltage: List<Float>? = null
) {

    /**
     * Port count is the longest of the non-null lists, so a short or missing list never drops
     * ports that other lists report.
     */
    private fun getPortCount(): Int {
        val sizes = listOfNotNull(
            consumedpower?.size,
            current?.size,
            event?.size,
            pdclass?.size,
            status?.size,
            voltage?.size
        )
        // With every list null the count is zero and no entries are built.
        return sizes.maxOrNull() ?: 0
    }

    /**
     * Builds one entry per port index; a field is null where its list is missing or shorter than
     * the port count, e.g. status of size 4 with voltage of size 2 gives null voltage for ports 2
     * and 3.
     */
    fun getPoeStatusList(): List<PoeStatusInfo> {
        return buildList {
            val portCount = getPortCount()
            for (index in 0 until portCount) {
                add(PoeStatusInfo(
                    consumedpower = consumedpower?.getOrNull(index),
                    current = current?.getOrNull(index),
                    event = event?.getOrNull(index),
                    pdclass = pdclass?.getOrNull(index),
                    status = status?.getOrNull(index),
                    voltage = voltage?.getOrNull(index)
                ))
            }
        }
    }
}
