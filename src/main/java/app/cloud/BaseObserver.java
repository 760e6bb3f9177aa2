package app.cloud;

import io.reactivex.Observer;

/**
 * Adds no members; it only joins ObservableFlow with the RxJava Observer interface.
 */
public abstract class BaseObserver extends ObservableFlow implements Observer {
}
