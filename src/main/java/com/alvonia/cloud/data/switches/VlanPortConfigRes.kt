/*
 * Zips parallel per-port lists from a response into one VlanPortConfig per index.
 */
package com.alvonia.cloud.data.switches

data class VlanPortConfigRes(
    var pvid: MutableList<Int>? = null,
    var ingressfilter: MutableList<Int>? = null
) {
    /**
     * The longest list sets the count, and a null list counts as zero, so two null lists give an
     * empty result.
     */
    private fun getPortCount(): Int {
        return listOf(this.pvid?.size, this.ingressfilter?.size).maxOf { it ?: 0 }
    }

    fun getVlanPortConfigList(): MutableList<VlanPortConfig> {
        val list: MutableList<VlanPortConfig> = mutableListOf()
        // Shorter lists yield null fields, so 3 pvids and 2 filters give a third entry with no
        // ingressfilter.
        for (index in 0..<getPortCount()) {
            val vlanPortConfig = VlanPortConfig(
                pvid = pvid?.getOrNull(index),
                ingressfilter = ingressfilter?.getOrNull(index),
            )
            list.add(vlanPortConfig)
        }
        return list
    }
}
