/*
 * Tracks one collector's slot of a StateFlowImpl in a single atomic reference. The reference is
 * null when the slot is free, SlotStates.none() when it is taken and idle, SlotStates.pending()
 * when an update has arrived, or otherwise the continuation of a suspended collector. tryAllocate
 * and freeSlot claim and release the slot. awaitValue parks the collector; resumePending either
 * wakes it or leaves a pending mark; consumePending clears the mark. awaitValue and resumePending
 * change a held slot only through compareAndSet.
 */
package app.cloud;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class StateFlowSlot extends AbstractSlotAllocator {
    public final AtomicReference state = new AtomicReference((Object) null);

    public static final AtomicReference getState(StateFlowSlot slot) {
        return slot.state;
    }

    @Override
    public boolean allocateLocked(Object allocator) {
        return this.tryAllocate((StateFlowImpl) allocator);
    }

    @Override
    public Continuation[] freeLocked(Object allocator) {
        return this.freeSlot((StateFlowImpl) allocator);
    }

    public boolean tryAllocate(StateFlowImpl flow) {
        // A non-null state means the slot is already held.
        if (AtomicRefUtils.get(this.state) != null) {
            return false;
        } else {
            AtomicRefUtils.set(this.state, SlotStates.none());
            return true;
        }
    }

    public final Object awaitValue(Continuation completion) {
        CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt__IntrinsicsJvmKt.intercepted(completion), 1);
        cont.initCancellability();
        // A pending mark was already set: resume at once instead of suspending.
        if (!getState(this).compareAndSet(SlotStates.none(), cont)) {
            Result.Companion companion = Result.Companion;
            cont.resumeWith(Result.a(UnitValue.INSTANCE));
        }

        Object result = cont.getResult();
        if (result == SuspendMarkers.coroutineSuspended()) {
            CoroutineProbes.probeSuspended(completion);
        }

        // Returns the suspended marker so the caller suspends; otherwise returns Unit.
        return result == SuspendMarkers.coroutineSuspended() ? result : UnitValue.INSTANCE;
    }

    public Continuation[] freeSlot(StateFlowImpl flow) {
        AtomicRefUtils.set(this.state, (Object) null);
        // Freeing never has collectors to resume, so an empty array is returned.
        return EmptyArrays.CONTINUATIONS;
    }

    public final void resumePending() {
        AtomicReference stateRef = this.state;

        while (true) {
            Object current = AtomicRefUtils.get(stateRef);
            if (current == null) {
                return;
            }
            if (current == SlotStates.pending()) {
                return;
            }
            if (current == SlotStates.none()) {
                // If the CAS loses, the state changed in between, so the loop reads it again.
                if (this.state.compareAndSet(current, SlotStates.pending())) {
                    return;
                }
                continue;
            }
            // Otherwise a suspended collector is waiting: wake it up.
            if (this.state.compareAndSet(current, SlotStates.none())) {
                Continuation cont = (CancellableContinuationImpl) current;
                Result.Companion companion = Result.Companion;
                cont.resumeWith(Result.a(UnitValue.INSTANCE));
                return;
            }
        }
    }

    public final boolean consumePending() {
        // Resets the state to none() whatever it held before, and returns true only if a pending
        // mark was consumed.
        Object previous = this.state.getAndSet(SlotStates.none());
        return previous == SlotStates.pending();
    }
}
