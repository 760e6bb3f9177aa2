/*
 * Describes a table header as ordered column groups and maps a group to the positions of its
 * columns in the flattened column list.
 */
package com.alvonia.cloud.ui.switches

import java.io.Serializable

data class HeaderData(val groupList: List<HeaderItem>? = null) : Serializable {

    /**
     * Offsets by the column counts of earlier groups: for groups of 2 and 3 columns, group 1 gives
     * [2, 3, 4]. An index past the end gives an empty list.
     */
    fun getItemIndexes(groupIndex: Int): List<Int> {
        if ((groupList?.size ?: 0) <= groupIndex) return emptyList()
        var start = 0
        for (i in 0..<groupIndex) {
            start += groupList?.get(i)?.columns?.size ?: 0
        }
        val group = groupList?.get(groupIndex)
        return group?.columns?.mapIndexed { index, _ -> index + start } ?: emptyList()
    }

    fun hasNamedGroup(): Boolean {
        return groupList?.firstOrNull { it.group?.isNotEmpty() == true } != null
    }
}
