/*
 * Wraps an optional Feature and turns its Int flags into booleans.
 */
package com.alvonia.cloud.data.switches

data class FeatureGet(
    var feature: Feature? = null
) {
    fun supportPoe(): Boolean {
        // False when feature or poe is null, or when poe is any value but 1, such as 0 or 2.
        return feature?.poe != null && feature?.poe ==1
    }

    fun supportVlan(): Boolean {
        // Uses the same rule for vlan_8021q: only exactly 1 gives true.
        return feature?.vlan_8021q != null && feature?.vlan_8021q ==1
    }


}
