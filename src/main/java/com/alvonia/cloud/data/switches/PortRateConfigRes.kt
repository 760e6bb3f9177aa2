/*
 * Splits per-port ingress and egress rate lists into one PortRateConfig per port.
 */
package com.alvonia.cloud.data.switches

data class PortRateConfigRes(
    var inrate: List<Int>? = null,
    var egrate: List<Int>? = null
) {

    private fun getPortCount(): Int {
        // firstOrNull without a predicate returns the first element even when it is null, so only
        // inrate's size counts: a null inrate gives 0 ports whatever egrate holds.
        return listOf(
            inrate?.size,egrate?.size
        ).firstOrNull() ?: 0
    }

    val portRateConfigList
        get() = mutableListOf<PortRateConfig>().also { array ->
            for (index in 0 until getPortCount()) {
                // portbitmap stays null, and egrate is null wherever that list is shorter than
                // inrate.
                array += PortRateConfig(
                    inrate = inrate?.getOrNull(index),
                    egrate = egrate?.getOrNull(index)
                )
            }
        }
}
