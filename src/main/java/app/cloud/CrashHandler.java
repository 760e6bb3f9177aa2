/*
 * Process-wide uncaught-exception handler. Constructing it captures the current default handler
 * and installs itself as the new default. getInstance creates one shared instance lazily, and init
 * keeps the application context. On a crash it kills the process directly only when App tracks no
 * activities and the error is a TimeoutException; every other crash goes to the captured previous
 * handler, if there was one.
 */
package app.cloud;

import android.content.Context;

import com.alvonia.cloud.App;

import java.util.concurrent.TimeoutException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public Context appContext;
    public Thread.UncaughtExceptionHandler defaultHandler;
    
    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (this != defaultHandler) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }
    
    
    public static CrashHandler getInstance() {
        if (instance == null) {
            // Double-checked locking: the second null test inside the lock stops two racing
            // threads from each constructing, and so each installing, a handler.
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        
        return instance;
    }
    
    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so passing an Activity here
        // does not hold that Activity.
        appContext = context.getApplicationContext();
    }
    
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        int size = App.Companion.getActivities().size();
        
        if (size == 0) {
            // With no activity open, a TimeoutException ends the process without reaching the
            // previous handler; with activities open, even a TimeoutException is delegated.
            if (e instanceof TimeoutException) {
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
            } else {
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        } else {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }
    
    
}
