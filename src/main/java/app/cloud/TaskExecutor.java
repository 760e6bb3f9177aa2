/*
 * Provides one lazily created executor that forwards disk-IO work, main-thread posting and
 * main-thread checks to a delegate, which starts as a DefaultTaskExecutor. The two static Executor
 * objects route each runnable through getInstance.
 */
package app.cloud;

import java.util.concurrent.Executor;

public class TaskExecutor extends TaskExecutorBase {

    public static volatile TaskExecutor instance;
    public static final Executor mainExecutor = runnable -> postToMain(runnable);
    public static final Executor ioExecutor = runnable -> postToIo(runnable);

    public final TaskExecutorBase defaultExecutor = new DefaultTaskExecutor();
    public TaskExecutorBase delegate = defaultExecutor;

    /**
     * Double-checked locking: the volatile field lets the lock-free first read see a fully built
     * instance, and the second check inside the lock prevents a second instance.
     */
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }

        return instance;
    }

    public static void postToMain(Runnable runnable) {
        getInstance().postToMainThread(runnable);
    }

    public static void postToIo(Runnable runnable) {
        getInstance().executeOnDiskIO(runnable);
    }

    @Override
    public void executeOnDiskIO(Runnable task) {
        delegate.executeOnDiskIO(task);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable task) {
        delegate.postToMainThread(task);
    }
}
