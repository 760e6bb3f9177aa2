/*
 * encrypt only delegates to HashUtils.hash, so its result is whatever that hash returns.
 */
package app.cloud

/**
 * The form a switch's admin password travels in (binding by serial number, changing the switch
 * account): the hash the switch keeps, never the password itself.
 */
object PasswordCipher {
    @JvmStatic
    fun encrypt(password: String): String = HashUtils.hash(password)
}
