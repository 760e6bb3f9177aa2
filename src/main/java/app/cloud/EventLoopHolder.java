/*
 * Keeps one EventLoop per thread in a ThreadLocal, created lazily. currentEventLoop returns the
 * thread's loop, making and storing one through EventLoops if none is set. clearEventLoop removes
 * it so the next call builds a new one, and setEventLoop installs a given loop.
 */
package app.cloud;

public final class EventLoopHolder {

    public static final ThreadLocal threadLocalEventLoop = ThreadLocalFactory.create(new BracketedString("ThreadLocalEventLoop"));
    public static final EventLoopHolder INSTANCE = new EventLoopHolder();

    public final EventLoop currentEventLoop() {
        ThreadLocal threadLocal = threadLocalEventLoop;
        EventLoop eventLoop = (EventLoop) threadLocal.get();
        if (eventLoop == null) {
            EventLoop created = EventLoops.createEventLoop();
            threadLocal.set(created);
            return created;
        }
        return eventLoop;
    }

    public final void clearEventLoop() {
        threadLocalEventLoop.set(null);
    }

    public final void setEventLoop(EventLoop eventLoop) {
        threadLocalEventLoop.set(eventLoop);
    }
}
