/*
 * Suspending helpers over flows. Each returns the coroutine-suspended marker while work is still
 * pending, and Unit once it has finished.
 */
package app.cloud;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowsKt {

    public static final Object drain(Flow flow, Continuation continuation) {
        // Collects the whole flow into the shared ContextPreservingCollector instance; only
        // completion shapes the result.
        Object objCollect = flow.collect(ContextPreservingCollector.INSTANCE, continuation);
        return objCollect == CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }

    public static final Object collectTransformed(Flow flow, Function2 function2, Continuation continuation) {
        // Applies function2 through flatMapLatest, buffers the result, then waits for its first
        // element.
        Object objAwaitFirst = FlowExtensionsKt.awaitFirst(FlowExtensionsKt.buffered(FlowExtensionsKt.flatMapLatest(flow, function2), 0, null, 2, null), continuation);
        return objAwaitFirst == CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED() ? objAwaitFirst : Unit.INSTANCE;
    }

    public static final Object collectInto(FlowCollector flowCollector, Flow flow, Continuation continuation) {
        // The collector goes through emitEmpty before any element of flow reaches it.
        FlowExtensionsKt.emitEmpty(flowCollector);
        Object objCollect = flow.collect(flowCollector, continuation);
        return objCollect == CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
