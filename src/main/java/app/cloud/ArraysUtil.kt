/*
 * Two array helpers: one makes a new array of a given size with the reference array's runtime
 * element type, the other rejects an end index past the size.
 */
package app.cloud

@PublishedApi
internal fun <T> copyArrayOfType(reference: Array<T>, size: Int): Array<T> {
    return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>
}

@PublishedApi
internal fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
