/*
 * Carries one nullable integer location id, which stays null unless set.
 */
package com.alvonia.cloud.data.cloud

data class DeviceSpace(
    var locationid: Int? = null
)
