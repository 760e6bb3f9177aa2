/*
 * Adapts a java.util.function.Predicate to the androidx Predicate interface by casting each tested
 * object to ClipData.Item. The and, negate and or combinations are built by PredicateCombinators.
 */
package app.cloud;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class ClipItemPredicate implements Predicate {

    public final java.util.function.Predicate predicate;

    public ClipItemPredicate(java.util.function.Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is not a ClipData.Item throws ClassCastException here before the
        // wrapped predicate runs.
        return this.predicate.test((ClipData.Item) obj);
    }
}
