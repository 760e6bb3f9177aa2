/*
 * Mutable holder for a VPN account's name, host, allowed IPs and login credentials.
 */
package com.alvonia.cloud.data

data class VpnAccount(var name: String? = null, var hostname: String? = null,
                      var allowed_ips: List<String>? = null,
                      var username: String? = null, var password: String? = null) : BaseData()
