/*
 * Nullable code and message pair, used as the error field of ResponseData.
 */
package com.alvonia.cloud.network.response

data class ErrorInfo(
    val code: Int?,
    val message: String?
)
