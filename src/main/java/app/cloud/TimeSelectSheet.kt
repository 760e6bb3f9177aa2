/*
 * Wraps TimePickerFragment so that callers get a whole number of minutes back instead of the
 * picker's "HH:mm" text.
 */
package app.cloud

/**
 * Picks a length of time as hours and minutes on the time picker sheet and hands it on in
 * minutes, e.g. "01:30" gives 90. With no starting value the picker starts at 00:00.
 */
object TimeSelectSheet {
    fun create(title: String?, initialTime: String?, onSelected: (Int) -> Unit): TimePickerFragment =
        TimePickerFragment.create(title, initialTime ?: "00:00") { time ->
            val parts = time.split(":")
            // A part that is missing or not a number counts as 0, so "2" gives 120 and "x:15"
            // gives 15.
            onSelected((parts[0].toIntOrNull() ?: 0) * 60 + (parts.getOrNull(1)?.toIntOrNull() ?: 0))
        }
}
