/*
 * Defines input checks that are also TextWatchers. Once added to its EditText's listeners, a
 * validator's afterTextChanged marks the field live, while isValid checks the current text on
 * demand. TextFieldValidator serves both paths with one check(text), and its companion's isIpv4
 * gives subclasses an IPv4 test. The view and value extensions read the input through
 * getInputView.
 */
package app.cloud

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * An input checked as the user types. Before saving, a screen asks each of its validators
 * isValid() and puts the focus on getInputView() of the first that fails.
 */
interface FieldValidator : TextWatcher {
    fun isValid(): Boolean

    fun getInputView(): EditText
}

/**
 * Base of the validators below: checks the view's current text with check(). When the text
 * changes and fails, the view shows tip (if any) as its error.
 */
abstract class TextFieldValidator(
    private val view: EditText,
    private val tip: String? = null
) : FieldValidator {

    /** Whether text is acceptable. */
    protected abstract fun check(text: String): Boolean

    /**
     * Null text counts as "", so check always receives a string.
     */
    override fun isValid(): Boolean = check(view.text?.toString() ?: "")

    override fun getInputView(): EditText = view

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Without a tip the error is never touched. With a tip, text that passes clears it, so fixing
     * a bad entry removes the message.
     */
    override fun afterTextChanged(s: Editable?) {
        if (tip != null) {
            view.error = if (check(s?.toString() ?: "")) null else tip
        }
    }

    companion object {
        private val IPV4 = Regex("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$")

        /** Four dot-separated numbers of 0 to 255, e.g. 192.168.1.1. */
        fun isIpv4(text: String): Boolean =
            IPV4.matchEntire(text)?.groupValues?.drop(1)?.all { (it.toIntOrNull() ?: 256) <= 255 } == true
    }
}

/** The input of a validator, under the name the Wi-Fi editors read it by. */
val FieldValidator.view: EditText get() = getInputView()

/** The text typed into a validator's input. */
val FieldValidator.value: String get() = getInputView().text?.toString() ?: ""
