/*
 * Abstract base declaring the coroutine stack frame interface, members left unimplemented.
 */
package app.cloud

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

abstract class CoroutineFrame : CoroutineStackFrame
