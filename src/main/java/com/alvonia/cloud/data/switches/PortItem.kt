/*
 * Holds one port's display data and derives link and PoE flags from its PortState.
 */
package com.alvonia.cloud.data.switches

data class PortItem(
    var state: PortState? = null,
    var label: String? = null,
    var name: Int? = null,
    var pvid: Int? = null,
    var light: Boolean = false,
    var fake: Boolean = false,
    var selected: Boolean = false
) {

    /**
     * A label of "3" gives 2; a null or non-numeric label gives -1.
     */
    val indexInList get() = ((label?.toIntOrNull() ?: 0) - 1)
    val speed get() = state?.getLinkSpeed()

    /**
     * Each flag check is passed the light value, and a null state reads as false.
     */
    val isUp get() = state?.isUp(light) ?: false
    val isBlock get() = state?.isBlock(light) ?: false
    val isLoop get() = state?.isLoop(light) ?: false
    val isPoe get() = state?.isPoe(light) ?: false
    val isPoeWorking get() = state?.isPoeWorking(light) ?: false
}
