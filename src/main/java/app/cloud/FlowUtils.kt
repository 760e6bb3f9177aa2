@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cloud

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Wraps this collector so that its emissions run in [ctx] without dispatching.
 */
internal fun <T> FlowCollector<T>.wrapCollector(ctx: CoroutineContext): FlowCollector<T> = this.wrapUndispatched(ctx)

/**
 * Returns this flow as a [ChannelFlow], wrapping it when it is not one already.
 */
internal fun <T> Flow<T>.toChannelFlow(): ChannelFlow<T> =
    this as? ChannelFlow<T> ?: ChannelFlowAdapter(this)

/**
 * Runs [block] with [value] in [context] on the current thread and restores the
 * thread context afterwards.
 */
internal suspend fun <T, V> withContextUndispatched(
    context: CoroutineContext,
    value: V,
    countOrElement: Any? = threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = updateThreadContext(context, countOrElement)
    // Context elements are installed on the current thread before block starts.
    try {
        // ContextContinuation gives block the given context instead of the caller's when it
        // resumes.
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
    } finally {
        // Restored in finally, so the previous thread context returns whether block completes,
        // suspends or throws.
        restoreThreadContext(context, oldValue)
    }
}

/**
 * Collectors that need no context switch are returned as they are.
 */
internal fun <T> FlowCollector<T>.wrapUndispatched(ctx: CoroutineContext): FlowCollector<T> =
    when (this) {
        is SendingCollector, is NopCollector -> this
        else -> UndispatchedContextCollector(this, ctx)
    }
