/*
 * dispatch forwards an event to the abstract dispatchTo with null options, and subclasses
 * implement delivery and close.
 */
package app.cloud;

import androidx.core.app.ActivityOptionsCompat;

public abstract class EventDispatcher {
    public abstract void dispatchTo(Object object, ActivityOptionsCompat animation);

    public void dispatch(Object event) {
        dispatchTo(event, null);
    }

    public abstract void close();
}
