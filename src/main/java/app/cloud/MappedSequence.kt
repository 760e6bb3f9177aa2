/*
 * Wraps a sequence lazily: each element is passed through transformer only when next is called on
 * the iterator.
 */
package app.cloud

internal class MappedSequence<T, R>(
    private val source: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            val iterator = source.iterator()
            override fun next(): R {
                return transformer(iterator.next())
            }

            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }
        }
    }


    /**
     * Hands the raw source and the transformer on to FlatMappingSequence rather than wrapping this
     * sequence.
     */
    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
        return FlatMappingSequence(source, transformer, iterator)
    }
}
