/*
 * Rewrites errors in an RxJava Observable chain. Items pass through unchanged, and any upstream
 * error is mapped by NetworkExceptionMapper and emitted again as the mapped exception.
 */
package app.cloud;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

public final class ErrorResumeTransformer implements ObservableTransformer {
    /**
     * Builds a source that only signals the mapped exception, so the resumed stream ends with that
     * error instead of carrying on.
     */
    public static final ObservableSource errorToObservable(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        return Observable.error(NetworkExceptionMapper.INSTANCE.toNetworkException(th));
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        Intrinsics.checkNotNullParameter(upstream, "upstream");
        // Items emitted before the failure have already reached the downstream by this point.
        Observable resumed = upstream.onErrorResumeNext(new Function() {
            @Override
            public final Object apply(Object it) {
                ObservableSource errorToObservable;
                errorToObservable = ErrorResumeTransformer.errorToObservable((Throwable) it);
                return errorToObservable;
            }
        });
        Intrinsics.checkNotNullExpressionValue(resumed, "onErrorResumeNext(...)");
        return resumed;
    }
}
