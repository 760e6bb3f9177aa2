/*
 * Holds one optional Long setting, null unless set or deserialized.
 */
package com.alvonia.cloud.data.cloud

data class Device(
    var support_white_interval: Long? = null,
)
