/*
 * Each form check matches one precompiled Regex or a character rule. The Regex objects are built
 * once and shared by every call. The multi-line checks split and trim their text first, and encode
 * hands the password to HashUtils.hash.
 */
package app.cloud

import java.util.Locale

/**
 * The account password's encoding (what the cloud receives and keeps) and the input checks of
 * the account, share, switch and filter forms.
 */
object PasswordEncryptor {
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    private val PHONE = Regex("^\\+?[0-9]{6,15}$")
    /**
     * An optional "*." wildcard comes first, then labels of 1 to 63 characters that neither start
     * nor end with a hyphen, then a final label of letters: "*.example.com" passes, "localhost"
     * fails for want of a dot.
     */
    private val DOMAIN = Regex("^(\\*\\.)?([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$")
    private val IPV4 = Regex("^((25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])(/([0-9]|[12][0-9]|3[0-2]))?$")

    /** The password as sent to the cloud: never the password itself. */
    fun encode(password: String): String = HashUtils.hash(password)

    /**
     * 0 for fewer than 8 characters, else how many kinds of character it mixes (lower case, upper
     * case, digits, others): 1 to 4.
     */
    fun getStrength(password: String): Int {
        if (password.length < 8) return 0
        // Each kind present counts one: "Passw0rd" has lower case, upper case and a digit, so it
        // scores 3.
        return listOf(
            password.any { it.isLowerCase() },
            password.any { it.isUpperCase() },
            password.any { it.isDigit() },
            password.any { !it.isLetterOrDigit() }
        ).count { it }
    }

    /** An e-mail address. */
    fun validateInput(input: String): Boolean = EMAIL.matches(input.trim())

    /** A phone number. */
    fun validateFormat(input: String): Boolean = PHONE.matches(input.trim())

    /**
     * Counts the UTF-16 chars of the untrimmed input, so surrounding spaces count toward
     * minLength.
     */
    fun validateLength(input: String, minLength: Int): Boolean = input.length >= minLength

    /** A share's account: a phone number or an e-mail address. */
    fun isValidAccount(input: String): Boolean = validateFormat(input) || validateInput(input)

    /** One word of printable characters, as a filter entry or a PIN is. */
    fun isValid(input: String): Boolean = input.isNotEmpty() && input.all { it in '!'..'~' }

    /** Every line a domain name. */
    fun isValidDomain(text: String): Boolean = lines(text).all { DOMAIN.matches(it) }

    /** Every line an IPv4 address, with or without a prefix length. */
    fun isValidAddress(text: String): Boolean = lines(text).all { IPV4.matches(it) }

    /** A device name: 1 to 32 characters, no control characters. */
    fun isValidName(name: String): Boolean =
        name.isNotBlank() && name.length <= 32 && name.none { it.isISOControl() }

    /** value with the given number of decimals. */
    fun formatDecimal(value: Float, decimals: Int): String = String.format(Locale.US, "%.${decimals}f", value)

    /**
     * Blank lines are dropped, so empty or all-blank text gives an empty list and both multi-line
     * checks return true.
     */
    private fun lines(text: String) = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
}
