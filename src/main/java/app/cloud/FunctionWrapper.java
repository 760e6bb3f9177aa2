/*
 * Adapts a Kotlin one-argument function to an RxJava Function, so it can be passed to
 * Observable.map, as loginToDevice does with DeviceUrlResolver.
 */
package app.cloud;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionWrapper<T, R> implements Function<T, R> {

    private final Function1<? super T, ? extends R> function;

    public FunctionWrapper(Function1<? super T, ? extends R> function) {
        // Rejects a null function at construction instead of at the first apply.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final R apply(T t) {
        return this.function.invoke(t);
    }
}
