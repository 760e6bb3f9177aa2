package app.cloud

import android.text.InputFilter

/**
 * Stops input past maxLength characters (32 for an SSID, 63 for a Wi-Fi password).
 */
class MaxLengthInputFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength)
