/*
 * Supplies check, the rule TextFieldValidator applies to the EditText; length counts UTF-16 chars,
 * and both 8 and 63 pass.
 */
package app.cloud

import android.widget.EditText

/**
 * A Wi-Fi (WPA) password: 8 to 63 characters. An empty field, an open network, passes unless
 * allowEmpty is false.
 */
class PasswordTextWatcher @JvmOverloads constructor(
    view: EditText,
    private val allowEmpty: Boolean = true
) : TextFieldValidator(view) {
    override fun check(text: String): Boolean {
        if (text.isEmpty()) return allowEmpty
        return text.length in 8..63
    }
}
