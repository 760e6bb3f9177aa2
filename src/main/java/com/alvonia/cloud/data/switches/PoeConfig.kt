package com.alvonia.cloud.data.switches

// PoE config
data class PoeConfig(
    var enabled: Int? = null,
    var priority: Int? = null,
    var mode: Int? = null,
    var delaytime: Int? = null,
    var powerlimit: Float? = null,
    var powerlimitmode: Int? = null,
    var portbitmap: Long? = null
)
