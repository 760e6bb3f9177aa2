/*
 * Wraps an iterator so each element is returned with its zero-based position, counting up by one
 * on each next call.
 */
package app.cloud

class IndexedIterator(private val iterator: Iterator<Any?>) : Iterator<IndexedValue<Any?>> {
    private var index = 0

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): IndexedValue<Any?> {
        val current = index
        index = current + 1
        // Past Int.MAX_VALUE elements the counter wraps negative, and the overflow is raised
        // before the element is read.
        if (current < 0) {
            throwIndexOverflow()
        }
        val t = iterator.next()
        return IndexedValue(current, t)
    }
}
