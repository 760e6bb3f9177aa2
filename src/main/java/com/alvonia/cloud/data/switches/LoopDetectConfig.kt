/*
 * Holds a nullable enabled flag and a raw Int list, which one method wraps as LoopDetectStatus
 * objects.
 */
package com.alvonia.cloud.data.switches

data class LoopDetectConfig(
    var enabled: Int? = null,
    var status: List<Int>? = null
){
    fun getLoopDetectStatusList(): MutableList<LoopDetectStatus> {
        val list = mutableListOf<LoopDetectStatus>()
        // A null status list gives an empty list; each entry becomes one LoopDetectStatus in the
        // same order, so [0, 1] gives two objects.
        status?.forEach { status ->
            list.add(LoopDetectStatus(status))

        }
        return list
    }
}
