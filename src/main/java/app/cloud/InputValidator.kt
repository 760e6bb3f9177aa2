/*
 * Validates an EditText's text through TextFieldValidator's check hook, using exactly one rule.
 * The cidr flag takes priority over required, and allowEmpty decides an empty string before either
 * rule runs.
 */
package app.cloud

import android.widget.EditText

/**
 * An address field. With required set the text must be an IPv4 address (DNS server, local IP,
 * subnet) or a domain name (a VPN server, a policy's domain), with cidr set an address with a
 * prefix length (10.0.0.0/24); otherwise any host name that is not blank passes. An empty field
 * passes only with allowEmpty.
 */
class InputValidator @JvmOverloads constructor(
    view: EditText,
    private val required: Boolean = false,
    private val cidr: Boolean = false,
    private val allowEmpty: Boolean = false
) : TextFieldValidator(view) {
    override fun check(text: String): Boolean {
        if (text.isEmpty()) return allowEmpty
        return when {
            cidr -> IpAddressUtils.INSTANCE.isValidCidr(text)
            // Text made only of whitespace is rejected before the domain test, while a valid IPv4
            // address passes without that test.
            required -> isIpv4(text) || (text.isNotBlank() && PasswordEncryptor.isValidDomain(text))
            else -> text.isNotBlank()
        }
    }
}
