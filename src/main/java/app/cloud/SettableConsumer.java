/*
 * A Consumer that forwards each accepted value to a listener assigned later through setListener;
 * accept fails with "Listener is not set." while none is set.
 */
package app.cloud;

import androidx.core.util.Consumer;

import kotlin.jvm.internal.Intrinsics;

public class SettableConsumer<T> implements Consumer<T> {
    public Consumer<T> listener;

    public void setListener(Consumer<T> listener) {
        this.listener = listener;
    }

    @Override
    public void accept(T t) {
        // Assert
        Intrinsics.checkNotNull(listener, "Listener is not set.");
        listener.accept(t);
    }
}
