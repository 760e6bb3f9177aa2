package app.cloud

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Modes 1 and 2 are cancellable and only 2 is reusable; dispatch treats mode 4 as undispatched.
 */
val Int.isCancellableMode: Boolean get() = this == 1 || this == 2
val Int.isReusableMode: Boolean get() = this == 2

/**
 * Dispatches this task with the given resume [mode]; mode 4 resumes undispatched.
 */
internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = delegate
    val undispatched = mode == 4
    // Direct dispatch needs matching cancellability only, e.g. requested mode 1 with resumeMode 2
    // goes direct, while mode 1 against resumeMode 0 falls through to resume.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When the dispatcher declines, the task resumes on the current thread through the
        // unconfined event loop.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        // delegate is not a DispatchedContinuation, the modes differ, or undispatched mode was requested
        resume(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // Nested unconfined resumes are queued on the running loop instead of calling resume again on
    // the same stack.
    if (eventLoop.isUnconfinedLoopActive) {
        // When unconfined loop is active -- dispatch continuation to the event loop
        eventLoop.dispatchUnconfined(this)
    } else {
        // Otherwise, resume directly and process queued unconfined events
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resume(delegate, undispatched = true)
            while (true) {
                // break when all accumulated unconfined continuations were executed
                if (!eventLoop.processUnconfinedEvent()) break
            }
        } catch (e: Throwable) {
            // Failures from resume or from queued events go to handleFatalException; the use count
            // is still released in finally.
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

/**
 * Resumes [delegate] with this task's result; when [undispatched] is true the delegate's
 * thread context is applied around the resume.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult<T>(state))
    if (undispatched) {
        val dispatchedContinuation = delegate as DispatchedContinuation<T>
        val continuation = dispatchedContinuation.continuation
        val countOrElement = dispatchedContinuation.countOrElement
        val context = continuation.context
        // The continuation's thread context elements are installed only for the duration of
        // resumeWith and restored afterwards, even if it throws.
        val oldValue = updateThreadContext(context, countOrElement)
        // NO_THREAD_ELEMENTS means the context has nothing to install, so no completion is linked.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            // Restores here unless a linked undispatched completion takes over restoring the
            // context.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}
