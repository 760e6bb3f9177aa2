/*
 * Wraps an OkHttp ResponseBody so that reading its content reports download progress as a
 * percentage through listener. source() wraps the original source once in a counting
 * ForwardingSource and caches the buffered result, so every caller shares one running byte count.
 */
package com.alvonia.cloud.network.response

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(private val responseBody: ResponseBody, private val listener: (Int) -> Unit) :
    ResponseBody() {
    private var bufferedSource: BufferedSource? = null
    override fun contentLength(): Long {
        return this.responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return this.responseBody.contentType()
    }

    override fun source(): BufferedSource {
        if (this.bufferedSource == null) {
            this.bufferedSource = responseBody.source().source().buffer()
        }
        return this.bufferedSource!!
    }

    private fun Source.source(): Source {
        return object : ForwardingSource(this) {
            var totalBytesRead: Long = 0
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead: Long = super.read(sink, byteCount)
                if (bytesRead != -1L) {
                    this.totalBytesRead += bytesRead
                    // Gives the percent of contentLength read so far; for example, 512 of 2048
                    // bytes gives 25. The end-of-stream result of -1 is not reported.
                    listener.invoke((this.totalBytesRead * 100 / contentLength()).toInt())
                }
                return bytesRead
            }
        }
    }
}
