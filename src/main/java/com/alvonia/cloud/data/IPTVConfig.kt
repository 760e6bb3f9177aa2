/*
 * Holds one IPTV and VLAN setup as nullable, mutable fields, including its port list, and its
 * toString gives a short label for the setup.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.Expose

data class IPTVConfig(
    var inet_tag_force: Int? = null,
    var inet_tag: Int? = null,
    var inet_vlan: String? = null,
    var inet_prio: String? = null,
    var iptv_mode: String? = null,
    var iptv_profile: String? = null,
    @Expose
    var iptv_profile_name: String? = null,
    var iptv_vlan: String? = null,
    var iptv_prio: String? = null,
    var voip_vlan: String? = null,
    var voip_prio: String? = null,
    var ports: List<Port>? = null
) : BaseData() {
    /**
     * The label falls back from iptv_profile_name to iptv_profile, and becomes an empty string
     * when both are null.
     */
    override fun toString(): String {
        return iptv_profile_name ?: iptv_profile ?: ""
    }
}
