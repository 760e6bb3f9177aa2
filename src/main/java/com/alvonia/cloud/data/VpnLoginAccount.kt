/*
 * VPN login record whose name, username and password are nullable and default to null.
 */
package com.alvonia.cloud.data

data class VpnLoginAccount(
    var name: String? = null,
    var username: String? = null,
    var password: String? = null
): BaseData()
