package com.alvonia.cloud.data.switches

import com.google.gson.annotations.Expose

/**
 * Only name carries Expose, so a Gson instance built to honour that annotation serialises only
 * name; other fields are handled by plain Gson.
 */
data class PortConfig(
    @Expose
    var name: Int? = null,        // 端口名称 (0-based 端口号)
    var enabled: Int? = null,       // 是否使能端口 (0=disable, 1=enable)
    var flowcontrol: Int? = null,   // 是否开启流量控制 (0=disable, 1=enable)
    var speed: Int? = null,          // 设置端口速率 (0=auto, 1=speedError, 2=10M, 3=100M, 4=1000M, 5=2500M, 6=5000M, 7=10Gbps)
    var duplex: Int? = null,         // 是否全双工 (0=auto, 1=half, 2=full)
    var ability: Int? = null,       // 端口能力位图 (bit0=10Mh, bit1=10Mf, bit2=100Mh, bit3=100Mf, bit4=1000Mf, bit5=2500Mf, bit6=5Gf, bit7=10Gf)
    var portbitmap: Long? = null  // 端口位图 (bit0=端口0, bit1=端口1, ...)
)
