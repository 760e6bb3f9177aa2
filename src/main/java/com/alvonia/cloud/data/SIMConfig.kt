/*
 * Holds nullable APN login settings, with mtu as the only integer field.
 */
package com.alvonia.cloud.data

data class SIMConfig(var apn: String? = null,
                     var username: String? = null,
                     var password: String? = null,
                     var auth: String? = null,
                     var mtu: Int? = null): BaseData()
