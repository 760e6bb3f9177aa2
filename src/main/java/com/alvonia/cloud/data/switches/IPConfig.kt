/*
 * Holds nullable IP settings, with one getter that supplies a default subnet mask.
 */
package com.alvonia.cloud.data.switches

data class IPConfig(
    var dhcpenable: Int? = null,
    var autodns: Int? = null,
    var ipaddr: String? = null,
    var subnet: String? = null,
    var gateway: String? = null,
    var dns: String? = null
){
    fun getSubnetMaskOrDefault(): String {
        return subnet?:"255.255.255.0"
    }
}
