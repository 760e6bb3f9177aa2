/*
 * Walks an array front to back, returning each element once; reading past the end restores the
 * index and throws NoSuchElementException.
 */
package app.cloud

import java.util.NoSuchElementException

class ArrayIterator(val array: Array<Any?>) : Iterator<Any?> {
    var index = 0;

    override fun hasNext(): Boolean {
        return index < array.size;
    }

    override fun next(): Any? {
        try {
            return array[index++];
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--;
            throw NoSuchElementException(e.message);
        }
    }

}
