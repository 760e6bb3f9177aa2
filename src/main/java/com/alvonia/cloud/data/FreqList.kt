package com.alvonia.cloud.data

// 三个 wlan 对应列表
data class FreqList(
    val wlan00: List<FreqInfo>,
    val wlan10: List<FreqInfo>,
    val wlan20: List<FreqInfo>
)
