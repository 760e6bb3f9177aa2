/*
 * Runs work off the calling thread with three helpers. One builds a single-thread pool whose only
 * worker applies an Android thread priority and exits when idle. One runs a Callable on any
 * Executor and posts its result to a Handler from MainHandlers. One blocks for a result up to a
 * time limit. PriorityThreadFactory supplies the pool's threads, and CallbackRunnable carries a
 * Callable, its result and the Consumer across threads.
 */
package app.cloud;

import android.os.Handler;
import android.os.Process;

import androidx.core.util.Consumer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ExecutorUtils {
    /**
     * With zero core threads, a maximum of one and an unbounded deque, the pool never grows past
     * one worker, so tasks run one at a time in submission order. allowCoreThreadTimeOut lets that
     * worker end after keepAliveTimeMs of idleness. ThreadPoolExecutor rejects that setting with a
     * zero keep-alive, so keepAliveTimeMs must be positive.
     */
    public static ThreadPoolExecutor newPriorityExecutor(String threadName, int threadPriority,
                                                         int keepAliveTimeMs) {
        ThreadFactory factory = new PriorityThreadFactory(threadName, threadPriority);
        BlockingQueue<Runnable> blockingQueue = new LinkedBlockingDeque<>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, keepAliveTimeMs,
                TimeUnit.MILLISECONDS, blockingQueue, factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static void submitWithCallback(Executor executor, Callable callable, Consumer consumer) {
        // The Handler is fetched on the calling thread before the task is queued, and the consumer
        // later runs on whatever thread that Handler serves.
        Handler handler = MainHandlers.obtain();
        executor.execute(new CallbackRunnable(handler, callable, consumer));
    }

    /**
     * Failures are re-thrown as unchecked exceptions. A timeout surfaces as an
     * InterruptedException whose message is "timeout", so callers tell it apart from a real
     * interrupt only by that message. The Future is not cancelled, so the Callable may keep
     * running after the timeout.
     */
    public static Object getOrTimeout(ExecutorService executorService, Callable callable,
                                      int timeoutMs) throws InterruptedException {
        Future future = executorService.submit(callable);
        try {
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    public static class PriorityThreadFactory implements ThreadFactory {
        public String threadName;
        public int priority;

        public PriorityThreadFactory(String threadName, int priority) {
            this.threadName = threadName;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, threadName, priority);
        }

        public static class PriorityThread extends Thread {
            public final int priority;

            public PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            /**
             * Process.setThreadPriority with one argument acts on the calling thread, so the
             * priority must be applied here, on the new thread itself, before the Runnable starts.
             */
            @Override
            public void run() {
                Process.setThreadPriority(priority);
                super.run();
            }
        }
    }

    public static class CallbackRunnable implements Runnable {
        public Callable callable;
        public Consumer consumer;
        public Handler handler;
        public CallbackRunnable(Handler handler, Callable callable, Consumer consumer) {
            this.callable = callable;
            this.consumer = consumer;
            this.handler = handler;
        }

        @Override
        public void run() {
            Object result = null;
            try {
                // Any Exception from the Callable leaves result null, so the consumer cannot tell
                // a failure from a Callable that returned null.
                result = this.callable.call();
            } catch (Exception e) {
                // a failed call is delivered to the consumer as null
            }

            // The fields are copied into locals so the posted Runnable delivers the values as they
            // stood when the call finished.
            Consumer callback = this.consumer;
            Object value = result;
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.accept(value);
                }
            });
        }
    }
}
