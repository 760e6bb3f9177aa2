/*
 * Base for single-value sources. subscribe checks the observer and lets
 * ErrorReporter.onSingleSubscribe replace it. It then hands the result to the subclass's
 * subscribeActual.
 */
package app.cloud;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.util.Objects;

public abstract class AbstractSingle implements SingleSource {

    public abstract void subscribeActual(SingleObserver observer);

    @Override // io.reactivex.SingleSource
    public final void subscribe(SingleObserver subscriber) {
        Objects.requireNonNull(subscriber, "subscriber is null");
        SingleObserver checkedObserver = ErrorReporter.onSingleSubscribe(this, subscriber);
        // The hook may swap in a different observer, and a null result is rejected before
        // subscribeActual ever sees it.
        Objects.requireNonNull(checkedObserver, "The RxJavaPlugins.onSubscribe hook returned a null SingleObserver. Please check the handler provided to RxJavaPlugins.setOnSingleSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");
        try {
            subscribeActual(checkedObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e2) {
            Exceptions.throwIfFatal(e2);
            NullPointerException assertionError = new NullPointerException("subscribeActual failed");
            assertionError.initCause(e2);
            throw assertionError;
        }
    }
}
