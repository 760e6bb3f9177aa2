/*
 * Holds IPTV settings for ports, VLANs, tagging and priorities in a mutable data class.
 */
package com.alvonia.cloud.data

/**
 * Only enabled is required; every other field defaults to null when omitted.
 */
data class SetIPTVConfig(
    var enabled: Int,
    var mode: String? = null,
    var inet_ports: String? = null,
    var voip_ports: String? = null,
    var iptv_ports: String? = null,
    var inet_tag_force: Int? = null,
    var inet_tag: Int? = null,
    var inet_vlan: Int? = null,
    var voip_vlan: Int? = null,
    var iptv_vlan: Int? = null,
    var inet_prio: Int? = null,
    var voip_prio: Int? = null,
    var iptv_prio: Int? = null,
)
