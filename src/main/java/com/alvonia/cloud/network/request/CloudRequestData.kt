/*
 * Wraps a cloud call's sub-path and optional typed params, turning only the params into a JSON
 * body while logging path and payload. The needUid and noToken flags are kept on the object but
 * never put into the body.
 */
package com.alvonia.cloud.network.request

import app.cloud.GsonHelper
import app.cloud.Logger2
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
    /** For Java callers that pass the default-argument mask: bits 2, 4 and 8 leave out params, needUid and noToken. */
    constructor(path: String, params: T?, needUid: Boolean, noToken: Boolean, mask: Int, marker: Any?) :
        this(path, if (mask and 2 != 0) null else params, mask and 4 == 0 && needUid, mask and 8 == 0 && noToken)

    val requestBody: RequestBody
        get() {
            // With no params the body is empty rather than a JSON null, and nothing is logged.
            return if (params != null) {
                val data = GsonHelper.instance.toJson2(params)
                Logger2.logTitle("Cloud Request:")
                Logger2.logTitle(path)
                Logger2.logBody(data)
                data.toRequestBody("application/octet-stream".toMediaType())
            } else {
                "".toRequestBody("application/octet-stream".toMediaType())
            }
        }
}
