/*
 * Immutable VPN entry with a policy, an enabled flag and an untyped proto value.
 */
package com.alvonia.cloud.data

data class VpnConfig(
    val policy: String,
    val proto: Any,
    val enabled: String
): ConfigBase()
