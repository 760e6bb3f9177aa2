/*
 * A coroutine scope that exposes the single CoroutineContext given at construction and includes it
 * in its toString text.
 */
package app.cloud;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class ContextScope implements CoroutineScope {

    public final CoroutineContext context;

    public ContextScope(CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    public String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ")";
    }
}
