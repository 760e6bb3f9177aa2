/*
 * Copies a collection into an array like Collection.toArray, but treats the reported size only as
 * a first guess and lets the iterator decide how many elements end up in the result. Both methods
 * share one loop: fill until the array is full, grow by about half while elements remain, and trim
 * or null-terminate once the iterator runs out.
 */
package app.cloud

object CollectionToArray {
    val EMPTY_ARRAY = arrayOf<Any?>()

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY
        var result = arrayOfNulls<Any>(size)
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                // Growth is about 1.5 times, rounded up: for index 4, (4*3+1) ushr 1 = 13 ushr 1 =
                // 6. If the multiplication overflows, the new capacity is not larger than index,
                // so it is pinned at Int.MAX_VALUE - 2, or OutOfMemoryError is thrown if index is
                // already there.
                var newCapacity = (index * 3 + 1) ushr 1
                if (newCapacity <= index) {
                    if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCapacity = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newCapacity)
            } else if (!iterator.hasNext()) {
                return result.copyOf(index)
            }
        }
    }

    fun toTypedArray(collection: Collection<*>, dest: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // An empty collection still marks the end by nulling the first slot of a non-empty
            // dest.
            if (dest.size > 0) dest[0] = null
            return dest
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (dest.size > 0) dest[0] = null
            return dest
        }

        var result = if (size <= dest.size) {
            dest
        } else {
            @Suppress("UNCHECKED_CAST")
            java.lang.reflect.Array
                .newInstance(dest.javaClass.componentType, size) as Array<Any?>
        }

        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                var newCapacity = (index * 3 + 1) ushr 1
                if (newCapacity <= index) {
                    if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newCapacity = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newCapacity)
            } else if (!iterator.hasNext()) {
                // When dest was big enough, the slot after the last element is set to null to mark
                // the end. A new array is trimmed to the elements copied instead.
                return if (result === dest) {
                    result[index] = null
                    dest
                } else {
                    result.copyOf(index)
                }
            }
        }
    }
}
