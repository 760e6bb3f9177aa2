/*
 * Turns a raw PoE config response, which holds one list per setting, into one PoeConfig per port.
 * getPoeConfigList builds entry i from the i-th element of each list, for as many ports as the
 * shortest present list allows.
 */
package com.alvonia.cloud.data.switches

// POE Config raw response
data class PoeConfigRes(
    var enabled: List<Int>? = null,
    var priority: List<Int>? = null,
    var mode: List<Int>? = null,
    var delaytime: List<Int>? = null,
    var powerlimit: List<Float>? = null,
    var powerlimitmode: List<Int>? = null,
    var totalpower: Float? = null,
    var max_af_power: Float? = null,
    var max_at_power: Float? = null
) {
    // Port count derived from the sizes of the per-port lists that are present
    private fun getPortCount(): Int {
        val counts = listOfNotNull(
            enabled?.size,
            priority?.size,
            mode?.size,
            delaytime?.size,
            powerlimit?.size,
            powerlimitmode?.size
        )
        // Null lists are skipped, so enabled of size 8 and mode of size 6 give 6 ports; if every
        // list is null the count is 0 and the result is empty.
        return counts.minOrNull() ?: 0
    }
    fun getPoeConfigList(): List<PoeConfig> {
        val list = ArrayList<PoeConfig>()
        for (i in 0 until getPortCount()) {
            // Settings whose list is null stay null here, and portbitmap is always null.
            val poeConfig = PoeConfig(
                enabled = enabled?.getOrNull(i),
                priority = priority?.getOrNull(i),
                mode = mode?.getOrNull(i),
                delaytime = delaytime?.getOrNull(i),
                powerlimit = powerlimit?.getOrNull(i),
                powerlimitmode = powerlimitmode?.getOrNull(i),
                portbitmap = null
            )
            list.add(poeConfig)
        }
        return list
    }
}
