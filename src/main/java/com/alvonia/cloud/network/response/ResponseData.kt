/*
 * Response envelope with an error, an id, a payload in result or data, and a code and message.
 */
package com.alvonia.cloud.network.response

data class ResponseData<T> (
    val error: ErrorInfo?,
    val id: String?,
    var result: T?,
    var data: T?,
    val ret: Int?,
    val msg: String?
)
