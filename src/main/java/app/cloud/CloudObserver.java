/*
 * Adapts a BaseObserver's three callbacks into two abstract ones. onNext hands each non-null item
 * to onSuccess, onError turns any Throwable into an integer code plus message for onFailure, and
 * onComplete does nothing. The nested factory, reached through FACTORY, wraps a Kotlin success
 * function and an optional failure function in one of three subclasses. Those subclasses differ in
 * the response type they cast the item to and the getter they read from it.
 */
package app.cloud;

import com.alvonia.cloud.network.exception.NetworkException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CloudObserver extends BaseObserver {
    /**
     * One shared factory instance; the null argument selects the marker constructor, which only
     * delegates to the no-argument one.
     */
    public static final CloudObserver.CloudObserverFactory FACTORY = new CloudObserverFactory(null);

    @Override
    public void onComplete() {};

    @Override
    public void onError(Throwable error) {
        // A null error throws before any callback runs. A NetworkException keeps its own code and
        // message; any other Throwable is reported with Error.UNKNOWN's code and the Throwable's
        // own message.
        Intrinsics.checkNotNullParameter(error, "e");
        if (error instanceof NetworkException) {
            NetworkException networkException = (NetworkException)error;
            this.onFailure(networkException.getCode(), networkException.getMessage());
        } else {
            this.onFailure(com.alvonia.cloud.network.Error.UNKNOWN.getCode(), error.getMessage());
        }
    }

    @Override
    public void onNext(Object t) {
        // A null item throws here, so onSuccess is never reached with null.
        Intrinsics.checkNotNullParameter(t, "t");
        this.onSuccess(t);
    }

    public abstract void onFailure(Integer code, String message);

    public abstract void onSuccess(Object result);

    public static final class CloudObserverFactory {
        public CloudObserverFactory() {
        }

        public CloudObserverFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Each builder throws on a null success function but accepts a null failure function, in
         * which case the built observer ignores failures.
         */
        public final BaseObserver ofData(Function1 success, Function2 failure) {
            Intrinsics.checkNotNullParameter(success, "success");
            return new DataObserver(success, failure);
        }

        public final BaseObserver ofResult(Function1 success, Function2 failure) {
            Intrinsics.checkNotNullParameter(success, "success");
            return new ResultObserver(success, failure);
        }

        public final BaseObserver ofResponse(Function1 success, Function2 failure) {
            Intrinsics.checkNotNullParameter(success, "success");
            return new ResponseObserver(success, failure);
        }
    }
}
