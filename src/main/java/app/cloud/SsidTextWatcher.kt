package app.cloud

import android.widget.EditText

/**
 * A field that must be filled in (name, key, number...): valid when its text is not blank.
 */
class SsidTextWatcher(view: EditText) : TextFieldValidator(view) {
    override fun check(text: String): Boolean = text.isNotBlank()
}
