/*
 * Holds a switch's power readings and parallel per-port arrays, and turns them into an ordered
 * PortItem list for display. getPortStateList combines the arrays by index into PortState objects.
 * getPortList reads the layout rows, or generates a single row 1..n if none is set, flattens them
 * into display order, and maps each port number to an array index. getPortList writes that
 * generated default back into layout, so later getLayoutLines calls return 1.
 */
package com.alvonia.cloud.data.switches

import com.alvonia.cloud.data.BaseData

data class PortStateRes(
    /**
     * 当前功率
     */
    var currentpower: Float? = null,
    /**
     * 最大功率
     */
    var maxpower: Float? = null,
    /**
     * 顶部小灯状态
     */
    var topled: List<Int>? = null,
    var allporttype: List<Int>? = null,
    var allportpoe: List<Int>? = null,
    var allportstatus: List<Int>? = null,
    var allportspeed: List<Int>? = null
) : BaseData() {

    var layout: List<String>? = null

    // --- Logic Helper Functions ---

    /**
     * 生成默认布局
     */
    private fun getDefaultLayout(): List<String> {
        val count = getPortCount()
        val singleLayout = (1..count).joinToString(",") { it.toString() }
        return listOf(singleLayout)
    }

    private fun getPortCount(): Int {
        // The poe array is left out of the count, so extra poe entries are ignored; with all three
        // arrays null the count is 0 and the default layout row is an empty string, which yields
        // no ports.
        return listOfNotNull(allporttype?.size, allportstatus?.size, allportspeed?.size).maxOrNull() ?: 0
    }

    fun getLayoutLines(): Int {
        // A null layout counts as one line; any count other than 2 makes getPortList read only the
        // first row.
        return layout?.size ?: 1
    }

    /**
     * 获取所有数据组合后的 PortItem 列表（用于 UI 渲染）
     */
    fun getPortList(pvidConfig: List<com.alvonia.cloud.data.switches.VlanPortConfig>? = null): List<PortItem> {
        val result = mutableListOf<PortItem>()

        // 1. 确保 layout 存在（如果未提供，使用默认生成）
        if (this.layout == null) {
            this.layout = getDefaultLayout()
        }

        // 2. 展平 layout 上下文逻辑
        // 将 ["1,3","2,4"] 这种上下行拆分后还原回有序列表
        val flatLayoutPorts = if (getLayoutLines() == 2) {
            // Two rows are interleaved column by column, so ["1,3","2,4"] becomes 1,2,3,4; columns
            // that are 0 in both rows are dropped, but a 0 in only one row stays as a placeholder.
            val f = this.layout?.get(0)?.split(",")?.mapNotNull { it.toIntOrNull() } ?: listOf()
            val s = this.layout?.get(1)?.split(",")?.mapNotNull { it.toIntOrNull() } ?: listOf()
            val layout = removeDoubleZeros(f,s)
            layout.first.zip(layout.second)
                .flatMap { listOf(it.first, it.second) }
        } else {
            // Zeros are removed here, so a single-row layout never produces placeholders.
            this.layout?.getOrNull(0)?.split(",")?.mapNotNull { it.toIntOrNull() }?.filter { it != 0 } ?: listOf()
        }

        // 3. 将展平后的“物理/逻辑编号”映射到原始数据数组索引
        val physicalToPortIndexMap = mutableMapOf<Int, Int>()

        flatLayoutPorts.forEach { num ->
            var idx = -1
            when {
                // 1-99 为铜口索引 (0-based)
                num in 1..99 -> {
                    idx = num -1
                }
                // 100 及以上为光口索引 (减去 101)
                num >= 100 -> {
                    // Optical numbers start at 101, so 101 maps to index 0; 100 itself gives -1
                    // and is skipped, as are negative numbers.
                    idx = num - 101
                }
                // 其余编号无对应索引
                else -> {}
            }
            physicalToPortIndexMap[num] = idx

            // 只有索引有效或者是占位符 (0) 时才加入结果
            if(!(idx == -1 && num != 0)) {
                // An index past the end of the arrays still adds an item, with a null state from
                // getOrNull.
                val portStateList = getPortStateList()
                if(num == 0) { // 占位
                    result.add(PortItem(null, null, null, null, false, true))
                } else {
                    // The label is the 1-based index, so optical port 103 and copper port 3 are
                    // both labelled "3"; the PVID is looked up by the same index.
                    result.add(PortItem(portStateList.getOrNull(idx), (idx + 1).toString(), num,
                        pvidConfig?.getOrNull(idx)?.pvid, num >= 100))
                }
            }
        }
        
        return result
    }

    // 获取端口状态列表
    fun getPortStateList(): List<PortState> {
        val result = mutableListOf<PortState>()
        val portCount = getPortCount()
        for(i in 0 until portCount) {
            result.add(PortState(allporttype?.getOrNull(i), allportpoe?.getOrNull(i), allportstatus?.getOrNull(i), allportspeed?.getOrNull(i)))
        }
        return result
    }

    companion object {
        /**
         * 计算功率进度
         */
        fun getPowerProgress(currentpower: Float?, maxpower: Float?): Int {
            if (currentpower == null || maxpower == null || maxpower == 0f) return 0
            val progress = (100 * currentpower / maxpower)
            // A positive share below 1% becomes 1, e.g. 0.5 of 100 gives 1, while 50.7 of 100
            // truncates to 50.
            return if (progress > 0 && progress < 1) 1 else progress.toInt()
        }
    }

    /**
     * 1. 用 0 把两个列表补齐到相同长度
     * 2. 丢弃上下行都是 0 的位置
     * @return 过滤后并按索引对齐的 Pair: (上行列表, 下行列表)
     */
    fun removeDoubleZeros(list1: List<Int>, list2: List<Int>): Pair<List<Int>, List<Int>> {
        val maxLength = maxOf(list1.size, list2.size)
        // Example: [1,0,3] and [2,0] pad to [1,0,3] and [2,0,0]; the all-zero middle column is
        // dropped, giving ([1,3],[2,0]).
        val padded1 = list1 + List(maxLength - list1.size) { 0 }
        val padded2 = list2 + List(maxLength - list2.size) { 0 }

        val filteredPairs = padded1.zip(padded2).filter { (v1, v2) ->
            !(v1 == 0 && v2 == 0)
        }

        val newList1 = filteredPairs.map { it.first }
        val newList2 = filteredPairs.map { it.second }

        return Pair(newList1, newList2)
    }
}
