/*
 * Provides one shared NotCompleted object, built once in the static initializer and shown as the
 * string Active.
 */
package app.cloud;

import kotlinx.coroutines.NotCompleted;

import org.jetbrains.annotations.NotNull;

public final class ActiveState implements NotCompleted {
    @NotNull
    public static final ActiveState INSTANCE;

    static {
        ActiveState activeState = new ActiveState();
        INSTANCE = activeState;
    }

    @Override
    public String toString() {
        return "Active";
    }
}
