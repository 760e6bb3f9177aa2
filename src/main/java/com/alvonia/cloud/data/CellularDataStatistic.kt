/*
 * Holds three nullable Long traffic totals as a BaseData data class.
 */
package com.alvonia.cloud.data

data class CellularDataStatistic(var his_traffic: Long?, var mon_traffic: Long?, var cur_traffic: Long?) : BaseData() {
}
