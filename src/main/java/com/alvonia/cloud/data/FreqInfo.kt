/*
 * Describes one channel with its frequency in MHz and a restricted flag.
 */
package com.alvonia.cloud.data

data class FreqInfo(
    val channel: Int,
    val mhz: Int,
    val restricted: Boolean // 是否受限
)
