/*
 * Turns column-wise attribute lists, each holding one value per port, into one PortConfig per
 * port. Both computed lists are rebuilt on every read and sized by getPortCount. Each column is
 * read by index with getOrNull, so a missing or shorter column leaves that field null.
 */
package com.alvonia.cloud.data.switches

data class PortConfigRes(
    var ability: List<Int>? = null,
    var duplex: List<Int>? = null,
    var enabled: List<Int>? = null,
    var flowcontrol: List<Int>? = null,
    var speed: List<Int>? = null,
    var type: List<Int>? = null,
    var linkstatus:List<Int>?= null

) {
    // port count is taken from the sizes of the attribute lists
    private fun getPortCount(): Int {
        // Only the first non-null list among these five sets the count, and type and linkstatus
        // are never used. For example, with ability null and duplex of size 8, the count is 8; if
        // all five are null it is 0 and both lists come out empty.
        return listOf(
            ability?.size, duplex?.size, enabled?.size, flowcontrol?.size, speed?.size
        ).firstOrNull { it != null } ?: 0
    }

    val portConfigList
        get() = mutableListOf<PortConfig>().also { array ->
            for (index in 0 until getPortCount()) {
                array += PortConfig(
                    name = index + 1,
                    enabled = enabled?.getOrNull(index),
                    flowcontrol = flowcontrol?.getOrNull(index),
                    speed = speed?.getOrNull(index),
                    duplex = duplex?.getOrNull(index),
                    ability = ability?.getOrNull(index)
                )
            }
        }

    /**
     * Same rows as portConfigList, except that linkstatus fills the enabled field and ability is
     * left null.
     */
    val portStatusList
        get() = mutableListOf<PortConfig>().also { array ->
            for (index in 0 until getPortCount()) {
                array += PortConfig(
                    name = index + 1,
                    enabled = linkstatus?.getOrNull(index),
                    flowcontrol = flowcontrol?.getOrNull(index),
                    speed = speed?.getOrNull(index),
                    duplex = duplex?.getOrNull(index)
                )
            }
        }

}
