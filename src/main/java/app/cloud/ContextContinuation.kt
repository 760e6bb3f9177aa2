/*
 * Runs a wrapped continuation under a substituted coroutine context: results are forwarded
 * unchanged, and stack-frame walks pass through to the wrapped continuation.
 */
package app.cloud

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContextContinuation(
    val continuation: Continuation<Any?>,
    override val context: CoroutineContext,
) : Continuation<Any?>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    override fun resumeWith(result: Result<Any?>) {
        continuation.resumeWith(result)
    }

    /**
     * Null adds no frame of its own to recovered coroutine stack traces.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
