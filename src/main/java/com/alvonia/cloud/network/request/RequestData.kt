package com.alvonia.cloud.network.request

import ccc.bc2
import ccc.wj2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class RequestData<T>(
    @Transient var devid: String? = null, val method: String, val params: List<T>? = null
) {
    val requestBody: RequestBody
        get() {
            // The whole object is serialised, so method and params form the body.
            val data = bc2.d(this)
            wj2.a("Request:")
            wj2.e(data)
            return data.toRequestBody("application/octet-stream".toMediaType())
        }
}
