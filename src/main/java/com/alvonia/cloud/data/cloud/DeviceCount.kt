/*
 * Pairs a count with a protype, one entry of DeviceList totals.
 */
package com.alvonia.cloud.data.cloud

data class DeviceCount(

    var count: Int? = null,

    var protype: String? = null,

)
