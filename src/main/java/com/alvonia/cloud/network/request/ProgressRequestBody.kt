/*
 * Request body that streams a file in 8 KiB chunks and reports upload progress as a whole
 * percentage after each chunk.
 */
package com.alvonia.cloud.network.request

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream

class ProgressRequestBody(
    private val file: File, private val contentType: String, private val listener: (Int) -> Unit
) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(8192)
        var total = 0L
        var read: Int
        val inputStream = FileInputStream(file)
        inputStream.use {
            while (it.read(buffer).also { data -> read = data } != -1) {
                sink.write(buffer, 0, read)
                total += read
                // Integer division truncates: 8192 of 16384 bytes gives 50; an empty file never
                // enters the loop, so this never divides by zero.
                val progress = (total * 100 / contentLength()).toInt()
                listener(progress)
            }
        }
    }
}
