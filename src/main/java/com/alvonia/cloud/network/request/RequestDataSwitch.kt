package com.alvonia.cloud.network.request

import ccc.bc2
import ccc.wj2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Params are untyped here, unlike RequestData's typed list, so any object shape can be sent.
 */
data class RequestDataSwitch(
    val method: String, val params: Any? = null
) {

    val requestBody: RequestBody
        get() {
            val data = bc2.d(this)
            wj2.a("Request:")
            wj2.e(data)
            return data.toRequestBody("application/octet-stream".toMediaType())
        }
}
