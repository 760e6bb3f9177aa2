/*
 * Holds one VLAN row: its position, VID, description, and tagged and untagged port bitmasks.
 */
package com.alvonia.cloud.data.switches

import com.alvonia.cloud.data.BaseData

data class VlanInfo(
    var action: String? = null,
    var vidx: Int? = null,
    var vid: Int? = null,
    var desc: String? = null,
    var taggedport: Long? = null,
    var untagport: Long? = null,
) : BaseData()
