/*
 * Coroutine exception handler, registered under CoroutineExceptionHandler.Key, that passes a
 * coroutine failure to the platform's uncaught-exception pre-handler found by reflection on
 * Thread. The lookup runs at most once per instance unless calls race. _preHandler starts as the
 * object itself, meaning not looked up yet, and is then replaced by the Method or by null. On API
 * levels other than 26 and 27, handleException does nothing.
 */
package app.cloud;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.Nullable;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile @Nullable
    Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    public final Method getPreHandler() {
        Object member = this._preHandler;
        // Any value other than this is a cached outcome, including null after a failed lookup, so
        // a failed lookup is not retried.
        if (member != this)
            return (Method)member;
        Method preHandler = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            // Only a public static method is kept, because it is later invoked with a null
            // receiver and no arguments.
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers()))
                preHandler = declaredMethod;
        } catch (Throwable throwable) {}
        // Two racing callers may both do the lookup; the field is volatile, so the stored result
        // is visible to other threads.
        this._preHandler = preHandler;
        return preHandler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method method = getPreHandler();
            Object object;
            try {
                // Reflection failures are rethrown unwrapped through rethrow. A missing method or
                // a result that is not a handler means nothing further is done with the exception
                // here.
                object = (method != null) ? method.invoke(null, new Object[0]) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw rethrow(e);
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (object instanceof Thread.UncaughtExceptionHandler) ? (Thread.UncaughtExceptionHandler)object : null;
            if (uncaughtExceptionHandler != null)
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }

    // Lets a checked reflection exception propagate unchanged from an override that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
