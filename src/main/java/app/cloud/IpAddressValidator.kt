/*
 * Validates an EditText's text through TextFieldValidator's check hook, using one of two address
 * rules chosen at construction. Empty text is decided by allowEmpty alone, before either rule
 * runs.
 */
package app.cloud

import android.widget.EditText

/**
 * A network field: with withPrefix set the text must be an address with a prefix length
 * (192.168.10.0/24), else a plain IPv4 address. An empty field passes only with allowEmpty.
 */
class IpAddressValidator @JvmOverloads constructor(
    view: EditText,
    private val withPrefix: Boolean,
    private val allowEmpty: Boolean = false
) : TextFieldValidator(view) {
    override fun check(text: String): Boolean {
        if (text.isEmpty()) return allowEmpty
        return if (withPrefix) IpAddressUtils.INSTANCE.isValidCidr(text) else isIpv4(text)
    }
}
