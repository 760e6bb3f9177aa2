/*
 * Hashes login keys into one digest string that both sides compare.
 */
package app.cloud

import java.security.MessageDigest

/**
 * The hash of device login keys: lower-case hex SHA-256 of the UTF-8 text. The device stand-in
 * checks passwords with the same function.
 */
object HashUtils {
    /**
     * %02x keeps leading zeros, so each byte becomes two hex digits, 64 characters in all.
     */
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
