/*
 * Turns the time and both ends of the range into seconds since midnight and compares those
 * numbers, so the "HH:mm" and "HH:mm:ss" forms can be mixed in one call.
 */
package app.cloud

/**
 * Times of day written "HH:mm" or "HH:mm:ss".
 */
object TimeUtil {

    /**
     * True when time falls in [start, stop). A stop before the start runs over midnight, so
     * 22:00 to 06:00 holds 23:30 and 05:00. A missing or malformed time gives false.
     */
    fun isTimeBetween(time: String?, start: String?, stop: String?): Boolean {
        val t = toSeconds(time) ?: return false
        val from = toSeconds(start) ?: return false
        val to = toSeconds(stop) ?: return false
        // A start equal to the stop takes the first branch and gives an empty range, so 08:00 to
        // 08:00 is never true.
        return if (from <= to) t in from until to else t >= from || t < to
    }

    private fun toSeconds(time: String?): Int? {
        val parts = time?.trim()?.split(":") ?: return null
        // Only one or two colons are accepted. Parts need no padding, so "7:05" is read, and
        // 7:05:30 gives 25200 + 300 + 30 = 25530.
        if (parts.size !in 2..3) return null
        val h = parts[0].toIntOrNull() ?: return null
        val m = parts[1].toIntOrNull() ?: return null
        val s = if (parts.size == 3) parts[2].toIntOrNull() ?: return null else 0
        return h * 3600 + m * 60 + s
    }
}
