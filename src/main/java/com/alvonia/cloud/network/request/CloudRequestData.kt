package com.alvonia.cloud.network.request

import ccc.bc2
import ccc.wj2
import com.google.gson.annotations.Expose
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class CloudRequestData<T>(
    val path: String,
    val params: T? = null,
    @Expose val needUid: Boolean = false,
    @Expose val noToken: Boolean = false
) {
    val requestBody: RequestBody
        get() {
            // With null params the body is empty rather than a serialised null.
            return if (params != null) {
                val data = bc2.d(params)
                wj2.a("Cloud Request:")
                wj2.a(path)
                wj2.e(data)
                // The payload is sent as octet-stream, although CloudApi declares a JSON
                // Content-Type header.
                data.toRequestBody("application/octet-stream".toMediaType())
            } else {
                "".toRequestBody("application/octet-stream".toMediaType())
            }
        }
}
