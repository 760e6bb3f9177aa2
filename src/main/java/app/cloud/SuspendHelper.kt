/*
 * The base runSuspend always throws NullPointerException unless a subclass overrides it.
 */
package app.cloud

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

abstract class SuspendHelper {
    open suspend fun runSuspend(source: DataSource?, frame: CoroutineStackFrame?): Any? {
        throw NullPointerException()
    }
}
