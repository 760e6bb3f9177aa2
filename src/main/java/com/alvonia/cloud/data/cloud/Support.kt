/*
 * Pairs two firmware strings; unlike its neighbours it does not extend BaseData.
 */
package com.alvonia.cloud.data.cloud

data class Support(
    var firmware_support_list: String? = null,
    var firmware_support_down: String? = null
)
