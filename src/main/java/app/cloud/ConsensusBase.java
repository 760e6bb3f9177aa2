/*
 * An atomic operation that settles on one outcome shared by all callers. The first value to win a
 * compare-and-set on the consensus field is kept and never replaced, and every perform call
 * applies whatever value is stored. Subclasses supply the proposed value and how that value is
 * applied.
 */
package app.cloud;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusBase extends AtomicOperation {
    public static final AtomicReferenceFieldUpdater consensusUpdater;
    // looked up by name through consensusUpdater
    private volatile Object _consensus$volatile = ConsensusState.UNDECIDED;

    static {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdaterNewUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusBase.class, Object.class, "_consensus$volatile");
        consensusUpdater = atomicReferenceFieldUpdaterNewUpdater;
    }

    @Override
    public final Object perform(Object obj) {
        Object obj3 = getUpdater().get(this);
        if (obj3 == ConsensusState.UNDECIDED) {
            // A value is proposed only while the field is undecided; a racing caller may still win
            // inside decideValue.
            obj3 = decideValue(proposeValue(obj));
        }
        applyValue(obj, obj3);
        return obj3;
    }

    public static final AtomicReferenceFieldUpdater getUpdater() {
        return consensusUpdater;
    }

    public abstract void applyValue(Object obj, Object obj2);

    public abstract Object proposeValue(Object obj);

    public final Object decideValue(Object obj) {
        Object obj2 = getUpdater().get(this);
        if (obj2 != ConsensusState.UNDECIDED) {
            return obj2;
        }
        // If the compare-and-set loses, another thread decided first, so its stored value is
        // returned instead of obj.
        return getUpdater().compareAndSet(this, ConsensusState.UNDECIDED, obj) ? obj : getUpdater().get(this);
    }
}
