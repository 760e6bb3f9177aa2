/*
 * Holds a named schedule entry whose fields are all nullable strings.
 */
package com.alvonia.cloud.data

data class ClientSchedule(
    var enabled: String? = null,
    var name: String? = null,
    var start_time: String? = null,
    var stop_time: String? = null,
    var weekdays: String? = null,
) : BaseData()
