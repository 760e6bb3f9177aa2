package com.alvonia.cloud.data

/**
 * Every field is a non-null String, including flags such as ipv6 and numbers such as mtu. A
 * missing field in the source data has no default here, so callers must supply every value.
 */
data class Ipv6Config(
    val disabled: String,
    val ifname: String,              // WAN 接口
    val ipv6: String,                // 是否启用 IPv6
    val wan6: String,                // IPv6 接口名称
    val iface_464xlat: String,       // 是否启用 464XLAT
    val iface_dslite: String,        // 是否启用 DS-Lite
    val iface_map: String,           // 是否启用 MAP
    val ip6type: String,             // IPv6 类型
    val ip6addr: String,             // IPv6 地址
    val ip6prefix: String,           // IPv6 前缀
    val ip6gw: String,               // IPv6 默认网关
    val dns1: String,                // 主 IPv6 DNS 服务器
    val dns2: String,                // 备用 IPv6 DNS 服务器
    val mtu: String,                 // MTU
    val ori_macaddr: String,         // WAN MAC 地址
    val proto:String,                //上网方式
) : ConfigBase()
