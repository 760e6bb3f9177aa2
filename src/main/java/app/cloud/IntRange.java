/*
 * Defines an inclusive int range with step 1, built on IntProgression. It also answers the Kotlin
 * ClosedRange and OpenEndRange views of its bounds. A range whose first exceeds its last counts as
 * empty, and all empty ranges are equal and hash to -1. The shared EMPTY instance, 1..0, is
 * reached through Companion.getEmpty.
 */
package app.cloud;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.OpenEndRange;

public final class IntRange
extends IntProgression
implements ClosedRange,
OpenEndRange {
    public static final Companion Companion = new Companion(null);
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int i, int n) {
        super(i, n, 1);
    }

    public static final IntRange access$getEMPTY$cp() {
        return EMPTY;
    }

    @Override
    public boolean contains(Comparable comparable) {
        // A non-Number argument fails with ClassCastException.
        return this.contains(((Number)comparable).intValue());
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof IntRange) {
            // Example: 5..3 and 2..1 are both empty and so equal, while 1..3 equals only another
            // range with first 1 and last 3.
            if (this.isEmpty() && ((IntRange)object).isEmpty() || this.getFirst() == ((IntRange)object).getFirst() && this.getLast() == ((IntRange)object).getLast()) {
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean contains(int n) {
        int n2 = this.getFirst();
        if (n2 <= n && n <= this.getLast()) {
            return true;
        }
        return false;
    }

    @Override
    public Integer getEndExclusive() {
        // last + 1 would overflow at MAX_VALUE, so such a range has no exclusive end. Example:
        // 0..9 gives 10.
        if (this.getLast() == Integer.MAX_VALUE) {
            throw new IllegalStateException("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.");
        }
        return this.getLast() + 1;
    }

    @Override
    public Integer getEndInclusive() {
        return this.getLast();
    }

    public int hashCode() {
        // Example: 2..5 hashes to 2*31+5 = 67. Every empty range gives -1, which keeps hashCode
        // consistent with equals.
        return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
    }

    @Override
    public Integer getStart() {
        return this.getFirst();
    }

    @Override
    public boolean isEmpty() {
        if (this.getFirst() > this.getLast()) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final IntRange getEmpty() {
            return IntRange.access$getEMPTY$cp();
        }
    }
}
