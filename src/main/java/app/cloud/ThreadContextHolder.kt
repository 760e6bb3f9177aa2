/*
 * Stores thread-context elements with their saved values in parallel fixed-size arrays, and
 * restores them in reverse push order. restore walks every slot and uses !!, so all size slots
 * must be pushed before it is called.
 */
package app.cloud

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class ThreadContextHolder(val context: CoroutineContext, size: Int) {
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    private val values = arrayOfNulls<Any>(size)
    private var count = 0

    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[count] = value
        @Suppress("UNCHECKED_CAST")
        elements[count++] = element as ThreadContextElement<Any?>
    }

    fun restore(context: CoroutineContext) {
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
