/*
 * Lock-free arithmetic on a requested-count AtomicLong where Long.MAX_VALUE means unbounded
 * demand. Additions saturate at that value instead of wrapping. Subtracting a produced amount
 * clamps at zero after reporting an IllegalStateException through ErrorReporter. Each update loops
 * on compareAndSet until no other thread changed the value between the read and the write. The
 * Guarded variants also leave a Long.MIN_VALUE counter untouched and return it.
 */
package app.cloud;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BackpressureUtils {

    /**
     * Returns the value before the addition, and never moves a counter that is already at
     * Long.MAX_VALUE.
     */
    public static long getAndAddCap(
            AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCap(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    public static long getAndAddCapGuarded(
            AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCap(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * For non-negative inputs a negative sum can only mean overflow; e.g. Long.MAX_VALUE + 1 wraps
     * negative and is capped to Long.MAX_VALUE.
     */
    public static long addCap(long a, long b) {
        long res = a + b;
        if (res < 0L) {
            return Long.MAX_VALUE;
        }
        return res;
    }

    public static long multiplyCap(long a, long b) {
        long u = a * b;
        // If neither operand has bits above the low 31, both are below 2^31 and the product fits
        // in 62 bits, so the division check is skipped.
        if (((a | b) >>> 31) != 0) {
            if (a != 0L && u / a != b) {
                return Long.MAX_VALUE;
            }
        }
    
        return u;
    }

    /**
     * Unlike getAndAddCap, this returns the updated value; e.g. r = 5 and n = 7 report the error,
     * then store and return 0.
     */
    public static long getAndSubtractProduced(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - n;
            if (u < 0) {
                ErrorReporter.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    public static long getAndSubtractProducedGuarded(
            AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - n;
            if (u < 0) {
                ErrorReporter.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }
}
