/*
 * Holds nine parallel nullable integer lists indexed by port and transposes them into one
 * StormControlConfig per port index, with the row count taken from the longest list.
 */
package com.alvonia.cloud.data.switches

data class StormControlRes(
    var bcspeed: List<Int>? = null,
    var bcstate: List<Int>? = null,
    var bcmode: List<Int>? = null,
    var mcspeed: List<Int>? = null,
    var mcstate: List<Int>? = null,
    var mcmode: List<Int>? = null,
    var ucspeed: List<Int>? = null,
    var ucstate: List<Int>? = null,
    var ucmode: List<Int>? = null
) {
    // 取所有非空列表中最大的长度作为端口数
    private fun getPortCount(): Int {
        // If every list is null, this list is empty, maxOrNull returns null and the count falls
        // back to 0, giving an empty result.
        return listOfNotNull(
            bcspeed?.size, mcspeed?.size, ucspeed?.size,
            bcmode?.size, mcmode?.size, ucmode?.size,
            bcstate?.size, mcstate?.size, ucstate?.size
        ).maxOrNull() ?: 0
    }

    fun getStormControlList(): List<StormControlConfig> {
        val list = mutableListOf<StormControlConfig>()
        val count = getPortCount()

        // getOrNull fills gaps: with bcspeed of size 4 and mcspeed of size 2, four configs are
        // built and the last two have mcspeed null.
        for (i in 0 until count) {
            list.add(
                StormControlConfig(
                    bcspeed = bcspeed?.getOrNull(i),
                    bcstate = bcstate?.getOrNull(i),
                    bcmode = bcmode?.getOrNull(i),

                    mcspeed = mcspeed?.getOrNull(i),
                    mcstate = mcstate?.getOrNull(i),
                    mcmode = mcmode?.getOrNull(i),

                    ucspeed = ucspeed?.getOrNull(i),
                    ucstate = ucstate?.getOrNull(i),
                    ucmode = ucmode?.getOrNull(i)
                )
            )
        }
        return list
    }
}
