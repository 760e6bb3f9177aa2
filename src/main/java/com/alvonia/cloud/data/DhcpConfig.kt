/*
 * Pairs LAN and WAN DHCP settings, either of which may be absent.
 */
package com.alvonia.cloud.data

data class DhcpConfig(
    val lan: DhcpConfigInfo? = null,
    val wan: DhcpConfigInfo? = null
) : BaseData()
