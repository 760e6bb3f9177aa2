/*
 * Wraps another okio Sink and forwards close, flush, timeout and write to it unchanged. A subclass
 * overrides only the calls it wants to intercept and calls super to pass data through. The wrapped
 * sink is fixed at construction and a null one throws.
 */
package app.cloud;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.jvm.JvmName;

import okio.Sink;

import org.jetbrains.annotations.NotNull;

public abstract class DelegatingSink implements Sink {
    @NotNull
    private final Sink delegate;

    public DelegatingSink(Sink delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    /**
     * Returns the same sink as delegate(); the error-level deprecation forces Kotlin callers over
     * to the delegate property.
     */
    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "moved to val", replaceWith = @ReplaceWith(expression = "delegate", imports = {}))
    @JvmName(name = "-deprecated_delegate")
    @NotNull
    public final Sink _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @JvmName(name = "delegate")
    @NotNull
    public final Sink delegate() {
        return this.delegate;
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    @NotNull
    public TimeoutContainer timeout() {
        return this.delegate.timeout();
    }

    @Override
    @NotNull
    public String toString() {
        // For a subclass named CountingSink this yields "CountingSink(" followed by the delegate's
        // own toString and ")".
        String simpleName = this.getClass().getSimpleName();
        return simpleName + '(' + this.delegate + ')';
    }

    @Override
    public void write(@NotNull BufferSink source, long byteCount) {
        // A null buffer throws before the delegate sees the call; byteCount is passed on
        // unchecked.
        Intrinsics.checkNotNullParameter(source, "source");
        this.delegate.write(source, byteCount);
    }
}
