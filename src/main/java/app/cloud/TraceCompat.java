/*
 * Thin static wrappers over android.os.Trace for async sections, counters and the enabled check.
 */
package app.cloud;

import android.os.Trace;

import androidx.annotation.DoNotInline;

public abstract class TraceCompat {
    /**
     * An async section is matched by its name and cookie, so endAsync needs the same pair that
     * beginAsync used.
     */
    public static void beginAsync(String str, int i) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endAsync(String str, int i) {
        Trace.endAsyncSection(str, i);
    }

    @DoNotInline
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void setCounter(String str, int i) {
        Trace.setCounter(str, i);
    }
}
