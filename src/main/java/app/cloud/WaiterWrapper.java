/*
 * Wraps a coroutine Waiter in an immutable holder whose toString labels it WaiterEB followed by
 * the waiter's own text.
 */
package app.cloud;

import kotlinx.coroutines.Waiter;

public final class WaiterWrapper {
    public final Waiter waiter;

    public WaiterWrapper(Waiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
