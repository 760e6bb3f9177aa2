/*
 * Lazily flattens a sequence: each source element goes through transformer, the result goes
 * through iterator, and the returned elements are emitted in order. The iterator keeps a
 * three-value state, so hasNext can be called any number of times without pulling more source
 * elements.
 */
package app.cloud

/**
 * A sequence that maps each source element and flattens the iterators produced from the results.
 */
class FlatMappingSequence<in T, R, out E>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : Sequence<E> {
    override fun iterator(): Iterator<E> {
        return object : Iterator<E> {
            private val sourceIterator = sequence.iterator()
            private var currentIterator: Iterator<E>? = null
            private var state = 0 // 0: need next, 1: has next, 2: done

            /**
             * Reuses the current inner iterator while it has elements; otherwise it pulls source
             * elements until one gives a non-empty iterator, skipping empty ones. For source a, b,
             * c mapped to [x], [], [y], the output is x then y.
             */
            private fun advance(): Boolean {
                // Try current iterator
                if (currentIterator?.hasNext() == true) {
                    state = 1
                    return true
                }

                // Move to next source element
                while (sourceIterator.hasNext()) {
                    val transformed = transformer(sourceIterator.next())
                    val nextIterator = iterator(transformed)

                    if (nextIterator.hasNext()) {
                        currentIterator = nextIterator
                        state = 1
                        return true
                    }
                }

                // All done
                state = 2
                currentIterator = null
                return false
            }

            override fun hasNext(): Boolean {
                if (state == 1) return true
                if (state == 2) return false
                return advance()
            }

            override fun next(): E {
                // The done state is final. State 1 skips advance, and resetting to 0 makes the
                // next hasNext check the current iterator again.
                if (state == 2) throw NoSuchElementException()
                if (state == 0 && !advance()) throw NoSuchElementException()

                state = 0
                return currentIterator!!.next()
            }
        }
    }
}
