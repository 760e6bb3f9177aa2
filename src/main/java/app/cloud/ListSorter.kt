/*
 * Reverses the given list in place. No comparison takes place, so the result depends only on the
 * order the caller passed.
 */
package app.cloud

/**
 * Orders a conversation for reading when it fits on the screen.
 */
object ListSorter {
    /**
     * The device pages a conversation newest first; turned round, the oldest message is at the
     * top and the newest at the bottom, as the reversed layout shows a longer one.
     */
    @JvmStatic
    fun <T> sort(list: MutableList<T>) {
        list.reverse()
    }
}
