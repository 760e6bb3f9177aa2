/*
 * Holds DDNS settings as nullable strings, including the enabled flag and both intervals, plus a
 * list of service entries; every field defaults to null.
 */
package com.alvonia.cloud.data

data class DdnsConfig(
    var enabled: String? = null,
    var service_name: String? = null,
    var domain: String? = null,
    var username: String? = null,
    var password: String? = null,
    var param_enc: String? = null,
    var param_opt: String? = null,
    var check_interval: String? = null,
    var force_interval: String? = null,
    var last_update: String? = null,
    var services4: List<DdnsServiceInfo>? = null

) : ConfigBase()
