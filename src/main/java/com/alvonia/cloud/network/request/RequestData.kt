/*
 * Generic RPC envelope of a method name and params list, serialized whole to JSON with logging.
 */
package com.alvonia.cloud.network.request

import app.cloud.GsonHelper
import app.cloud.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class RequestData<T>(
    @Transient var devid: String? = null, val method: String, val params: List<T>? = null
) {
    /** For Java callers that pass the default-argument mask: bit 1 leaves out devid, bit 4 params. */
    constructor(devid: String?, method: String, params: List<T>?, mask: Int, marker: Any?) :
        this(if (mask and 1 != 0) null else devid, method, if (mask and 4 != 0) null else params)

    val requestBody: RequestBody
        get() {
            // Serializes this whole object, so method and params become top-level JSON fields.
            val data = GsonHelper.instance.toJson2(this)
            Logger2.logTitle("Request:")
            Logger2.logBody(data)
            return data.toRequestBody("application/octet-stream".toMediaType())
        }
}
