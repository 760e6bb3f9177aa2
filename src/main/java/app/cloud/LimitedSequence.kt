/*
 * Wraps a sequence so iteration yields at most count elements. The suppression lets it implement
 * the internal DropTakeSequence, so drop and take return narrower views instead of stacking
 * wrappers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cloud

import java.util.NoSuchElementException

internal class LimitedSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> = if (n >= count) emptySequence()
    else SliceSequence(sequence, n, count)

    /**
     * With count 5, take(7) returns this unchanged, while take(3) gives a new limit of 3.
     */
    override fun take(n: Int): Sequence<T> = if (n >= count) this
    else LimitedSequence(sequence, n)

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var left = count
        private val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            return left > 0 && iterator.hasNext()
        }

        override fun next(): T {
            // When left reaches zero, iteration stops even if the source has more elements.
            if (left == 0) throw NoSuchElementException()
            left--
            return iterator.next()
        }
    }
}
