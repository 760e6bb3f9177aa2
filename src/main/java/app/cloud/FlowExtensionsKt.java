/*
 * Static Java entry points over kotlinx.coroutines Flow operations. Each method forwards its
 * arguments unchanged to one kotlinx or app helper and returns that helper's result, and the class
 * holds no state. Methods that take a Continuation are suspend calls seen from Java: their Object
 * result is either the final value or the coroutine suspension marker, so they must be called from
 * coroutine code that passes its own continuation. The remaining methods only build or wrap a Flow
 * or ReceiveChannel and do not collect it.
 */
package app.cloud;

import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt__ChannelsKt;
import kotlinx.coroutines.flow.FlowKt__CollectionKt;
import kotlinx.coroutines.flow.FlowKt__CountKt;
import kotlinx.coroutines.flow.FlowKt__DelayKt;
import kotlinx.coroutines.flow.FlowKt__DistinctKt;
import kotlinx.coroutines.flow.FlowKt__EmittersKt;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt;
import kotlinx.coroutines.flow.FlowKt__MergeKt;
import kotlinx.coroutines.flow.FlowKt__ReduceKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt;

public abstract class FlowExtensionsKt {
    /**
     * The collection is passed straight through, so the caller owns it and decides its type and
     * whether duplicates are kept.
     */
    public static final Object collectInto(Flow collectInto, Collection collection, Continuation result) {
        return FlowKt__CollectionKt.a(collectInto, collection, result);
    }

    public static final Flow flatMapMerge(Flow flow, Function3 transform) {
        return FlowKt__MergeKt.b(flow, transform);
    }

    public static final Flow zipWith(Flow flow, Flow other, Function3 eMitter) {
        return FlowKt__ZipKt.c(flow, other, eMitter);
    }

    /**
     * Goes through the app's FlowOperators rather than a kotlinx FlowKt__ class; the capacity int
     * and overflow policy are forwarded as given.
     */
    public static final Flow buffered(Flow flow, int i, BufferOverflow overflow) {
        return FlowOperators.buffer(flow, i, overflow);
    }

    /**
     * mask and constructorMarker are not read here; they are handed unchanged to
     * FlowOperators.bufferWithDefaults, which decides how they affect i and overflow.
     */
    public static Flow bufferedWithDefaults(Flow flow, int i, BufferOverflow overflow, int mask, Object constructorMarker) {
        return FlowOperators.bufferWithDefaults(flow, i, overflow, mask, constructorMarker);
    }

    /**
     * builderFlow and produceFlow both take a Function2 block but reach different FlowBuilders
     * entry points, callbackFlow and buildFlow, so they are not interchangeable.
     */
    public static final Flow builderFlow(Function2 producerScope) {
        return FlowBuilders.callbackFlow(producerScope);
    }

    public static final Object catchAndCollect(Flow col, FlowCollector collector, Continuation result) {
        return FlowKt__ErrorsKt.a(col, collector, result);
    }

    /**
     * Several wrappers here map onto different FlowKt__ReduceKt entries with single-letter names;
     * when editing, keep each wrapper paired with the same entry.
     */
    public static final Object awaitLast(Flow awaitLast, Continuation continuation) {
        return FlowKt__ReduceKt.j(awaitLast, continuation);
    }

    /**
     * collectFlow, foldFlow and emitAllFlow route through the app's FlowsKt rather than a kotlinx
     * FlowKt__ class.
     */
    public static final Object collectFlow(Flow flow, Continuation continuation) {
        return FlowsKt.collect(flow, continuation);
    }

    public static final Object foldFlow(Flow flow, Function2 eMitter, Continuation result) {
        return FlowsKt.collectTransformed(flow, eMitter, result);
    }

    public static final Flow conflate(Flow flow) {
        return FlowOperators.conflate(flow);
    }

    public static final Object count(Flow col, Continuation continuation) {
        return FlowKt__CountKt.a(col, continuation);
    }

    public static final Object countWhere(Flow flow, Function2 predicate, Continuation continuation) {
        return FlowKt__CountKt.b(flow, predicate, continuation);
    }

    public static final Flow distinctUntilChanged(Flow distinctUntilChanged) {
        return FlowKt__DistinctKt.a(distinctUntilChanged);
    }

    /**
     * Takes a ReceiveChannel as the source instead of a Flow, and suspends through the given
     * Continuation like the other emit helpers.
     */
    public static final Object emitAllFrom(FlowCollector collector, ReceiveChannel execute, Continuation retry) {
        return FlowKt__ChannelsKt.b(collector, execute, retry);
    }

    public static final Object emitAllFlow(FlowCollector collector, Flow collectInto, Continuation result) {
        return FlowsKt.collectInto(collector, collectInto, result);
    }

    /**
     * Unlike the neighbouring emit helpers it takes no Continuation and returns nothing, so it
     * cannot suspend.
     */
    public static final void emitEmpty(FlowCollector flowCollector) {
        FlowKt__EmittersKt.b(flowCollector);
    }

    public static final Object reduceFirst(Flow reduceFirst, Continuation continuation) {
        return FlowKt__ReduceKt.a(reduceFirst, continuation);
    }

    public static final Object reduceWith(Flow reduceWith, Function2 eMitter, Continuation continuation) {
        return FlowKt__ReduceKt.b(reduceWith, eMitter, continuation);
    }

    public static final Object lastValue(Flow flow, Continuation continuation) {
        return FlowKt__ReduceKt.c(flow, continuation);
    }

    public static final Object reduceIndexed(Flow reduceIndexed, Function2 operation, Continuation continuation) {
        return FlowKt__ReduceKt.d(reduceIndexed, operation, continuation);
    }

    /**
     * Needs a live CoroutineScope and a delay in milliseconds, and returns a ReceiveChannel rather
     * than a Flow.
     */
    public static final ReceiveChannel tickerChannel(CoroutineScope scope, long delayMillis) {
        return FlowKt__DelayKt.a(scope, delayMillis);
    }

    public static final Flow produceFlow(Function2 db) {
        return FlowBuilders.buildFlow(db);
    }

    /**
     * Takes a plain Object rather than a function type; FlowBuilders.singleValueFlow decides how
     * it becomes a flow.
     */
    public static final Flow singleValueFlow(Object func) {
        return FlowBuilders.singleValueFlow(func);
    }

    public static final Object reduceMin(Flow reduceMin, Continuation continuation) {
        return FlowKt__ReduceKt.f(reduceMin, continuation);
    }

    public static final Object reduceMax(Flow flow, Continuation continuation) {
        return FlowKt__ReduceKt.g(flow, continuation);
    }

    public static final Flow flatMapLatest(Flow flow, Function2 transform) {
        return FlowKt__MergeKt.a(flow, transform);
    }

    /**
     * Returns a channel tied to the given scope instead of a cold Flow, so the caller must hold a
     * scope to call it.
     */
    public static final ReceiveChannel produceIn(Flow flow, CoroutineScope scope) {
        return FlowKt__ChannelsKt.d(flow, scope);
    }

    public static final Object foldIndexed(Flow foldIndexed, Function3 operation, Continuation continuation) {
        return FlowKt__ReduceKt.h(foldIndexed, operation, continuation);
    }

    public static final Object sumAll(Flow sumAll, Continuation continuation) {
        return FlowKt__ReduceKt.i(sumAll, continuation);
    }
}
