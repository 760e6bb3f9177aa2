/*
 * Generic response envelope with a return code, a message and a payload, all nullable.
 */
package com.alvonia.cloud.network.response

data class CloudResponseData<T>(
    var ret: Int? = null,
    var msg: String? = null,
    var data: T? = null
)
