/*
 * Converts between a port capability bitmask and a list of codes 0 to 7, where code k stands for
 * bit k. parseCapability expands a mask into codes in ascending order, and calculateAbility maps
 * codes back to bits and ORs them through calculateCapability.
 */
package com.alvonia.cloud.data.switches

object PortCapability {

    // 基准位（单端口）
    const val BIT_10_HALF    = 0x00000001 // 10M半双工
    const val BIT_10_FULL    = 0x00000002 // 10M全双工
    const val BIT_100_HALF   = 0x00000004 // 100M半双工
    const val BIT_100_FULL   = 0x00000008 // 100M全双工
    const val BIT_1000_FULL  = 0x00000010 // 1G全双工
    const val BIT_25000      = 0x00000020 // 25G全双工
    const val BIT_50000      = 0x00000040 // 50G全双工
    const val BIT_100000     = 0x00000080 // 100G全双工

    /**
     * 组合多个能力位
     * @param bits 要组合的能力位
     * @return 组合后的能力值
     */
    fun calculateCapability(vararg bits: Int): Int {
        var result = 0
        // With no arguments the result is 0, and repeated bits change nothing.
        bits.forEach { result = result or it }
        return result
    }

    /**
     * 从能力值中解析出端口能力列表
     */
    fun parseCapability(value: Int?): List<Int> {
        val capabilities = mutableListOf<Int>()

        // A null value gives an empty list, not null. Bits above 0x80 are never reported, so 0x118
        // gives [3, 4].
        if (value == null) return capabilities

        if ((value and BIT_10_HALF) != 0) capabilities.add(0)

        if ((value and BIT_10_FULL) != 0) capabilities.add(1)

        if ((value and BIT_100_HALF) != 0) capabilities.add(2)

        if ((value and BIT_100_FULL) != 0) capabilities.add(3)

        if ((value and BIT_1000_FULL) != 0) capabilities.add(4)

        if ((value and BIT_25000) != 0) capabilities.add(5)

        if ((value and BIT_50000) != 0) capabilities.add(6)

        if ((value and BIT_100000) != 0)capabilities.add(7)

        return capabilities
    }

    /**
     * 从能力值列表计算出端口能力
     */
    fun calculateAbility(ability: List<Int>?): Int? {
        // Null or empty input returns null. A non-empty list whose codes are all outside 0..7
        // returns 0. For example, [0, 4] gives 0x01 or 0x10 = 0x11.
        return ability?.takeIf { it.isNotEmpty() }?.mapNotNull {
            when (it) {
                0 -> BIT_10_HALF
                1 -> BIT_10_FULL
                2 -> BIT_100_HALF
                3 -> BIT_100_FULL
                4 -> BIT_1000_FULL
                5 -> BIT_25000
                6 -> BIT_50000
                7 -> BIT_100000
                else -> null
            }
        }?.let { calculateCapability(*it.toIntArray()) }
    }

}
