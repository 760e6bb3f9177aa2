package app.cloud

/**
 * List helpers of the SMS conversation page.
 */
object ListUtils {
    /** A new list with the same items, which the caller may reorder without touching [list]. */
    @JvmStatic
    fun <T> copy(list: List<T>): MutableList<T> = ArrayList(list)
}
