/*
 * Offers two helpers, one that reads a stream fully into a string and one that writes a string to
 * an app-private file. Both are synchronized on the same object, so a read and a write never run
 * at the same time. Errors are printed and swallowed: readText returns null, and writeText simply
 * returns.
 */
package app.cloud

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object FileIo {
    @Synchronized
    fun readText(fileInputStream: FileInputStream): String? {
        val outputStream = ByteArrayOutputStream()
        val buf = ByteArray(1024)

        return try {
            run {
                var len: Int
                // Reads in 1024-byte chunks until read returns -1 or 0. A 2500-byte file, for
                // example, arrives as 1024, 1024 and 452 bytes.
                while (fileInputStream.read(buf).also { len = it } > 0) {
                    outputStream.write(buf, 0, len)
                }
                // The bytes are decoded with the platform default charset.
                outputStream
            }.toString()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            try {
                // The caller's stream is always closed, even on success, so it cannot be reused
                // afterwards.
                fileInputStream.close()
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    fun writeText(context: Context, fileName: String, content: String) {
        var fileOutputStream: FileOutputStream? = null
        try {
            // MODE_PRIVATE replaces any existing contents of the file.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            fileOutputStream.write(content.toByteArray())
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fileOutputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
