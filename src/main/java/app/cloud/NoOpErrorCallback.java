/*
 * Error callback that discards the code and message. It serves as the error handler for auth-token
 * requests, so a failed token request gives the caller no callback at all.
 */
package app.cloud;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NoOpErrorCallback implements Function2<Integer, String, Unit> {
    public static final NoOpErrorCallback INSTANCE = new NoOpErrorCallback();

    public final void ignoreError(Integer code, String message) {
    }

    @Override
    public Unit invoke(Integer code, String message) {
        ignoreError(code, message);
        return Unit.INSTANCE;
    }
}
