/*
 * Wraps ObjectPool so that acquire and release each run under one shared lock, letting several
 * threads use the pool at once.
 */
package app.cloud;

/**
 * Implementation of ObjectPool with synchronization.
 */
public class LockedObjectPool extends ObjectPool {
    public final Object lock = new Object();

    public LockedObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(Object instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
