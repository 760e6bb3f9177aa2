/*
 * Wraps a Throwable with a handled flag that can be claimed atomically. The flag starts as the
 * constructor's boolean, and markHandled changes it from 0 to 1 with compare-and-set, so among
 * racing callers at most one gets true.
 */
package app.cloud;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExceptionResult {
    /**
     * Updates the volatile int field atomically in place. The field name string must match the
     * declared field, or class initialisation fails.
     */
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ExceptionResult.class, "_handled$volatile");

    public final Throwable cause;

    private volatile int _handled$volatile;

    public ExceptionResult(Throwable th, boolean z) {
        this.cause = th;
        this._handled$volatile = z ? 1 : 0;
    }

    public static final AtomicIntegerFieldUpdater handledUpdater() {
        return HANDLED_UPDATER;
    }

    public final boolean isHandled() {
        return handledUpdater().get(this) != 0;
    }

    public final boolean markHandled() {
        // Returns true only for the call that moves the flag from 0 to 1. The result is false once
        // the flag is 1, including when the object was built already handled.
        return handledUpdater().compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return DebugStrings.classSimpleName(this) + "[" + this.cause + "]";
    }

    public ExceptionResult(Throwable th, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask marks the boolean as omitted, and it then defaults to false (not
        // handled).
        this(th, (i & 2) != 0 ? false : z);
    }
}
