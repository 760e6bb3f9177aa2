/*
 * Helpers that tell the closed sentinel of LinkedListSentinels apart from a real segment by
 * reference identity.
 */
package app.cloud

internal object SegmentUtils {
    fun <T> identity(t: T): T = t
    fun <T : ListSegment> castToSegment(it: Any?): T =
        if (it !== LinkedListSentinels.closed()) {
            @Suppress("UNCHECKED_CAST")
            (it as T)
        } else throw IllegalStateException("Does not contain segment")
    fun isClosed(it: Any?): Boolean = it === LinkedListSentinels.closed()
}
