/*
 * RPC envelope for switch calls: a method name and untyped params, serialized as one logged JSON
 * object.
 */
package com.alvonia.cloud.network.request

import app.cloud.GsonHelper
import app.cloud.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class RequestDataSwitch(
    val method: String, val params: Any? = null
) {

    val requestBody: RequestBody
        get() {
            // Null params still reach toJson2, which decides whether the field appears.
            val data = GsonHelper.instance.toJson2(this)
            Logger2.logTitle("Request:")
            Logger2.logBody(data)
            return data.toRequestBody("application/octet-stream".toMediaType())
        }
}
