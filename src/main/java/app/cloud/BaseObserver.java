package app.cloud;

import io.reactivex.observers.DisposableObserver;

/**
 * Adds no members; it only names the disposable RxJava Observer the app subscribes.
 */
public abstract class BaseObserver extends DisposableObserver {
}
