/*
 * Holds IPsec debug and enabled flags with a nullable list of IPsecConfig policies.
 */
package com.alvonia.cloud.data

data class Ipsec(
    var debug: String? = null,
    var enabled: String? = null,
    var policies: List<IPsecConfig>? = null
)
