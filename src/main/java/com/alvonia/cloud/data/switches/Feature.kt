/*
 * Holds two nullable Int capability flags; FeatureGet treats only the value 1 as supported.
 */
package com.alvonia.cloud.data.switches

data class Feature(
    var vlan_8021q: Int? = null,
    var poe: Int? = null
)
