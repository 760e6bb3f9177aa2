package com.alvonia.cloud.data.switches

// PoE Status raw response
data class PoeStatusInfo(
    var consumedpower: Float? = null,
    var current: Float? = null,
    var event: Int? = null,
    var pdclass: Int? = null,
    var status: Int? = null,
    var voltage: Float? = null
)
