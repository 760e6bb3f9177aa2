/*
 * Supplies fixed retry answers: zero delay, one constant decision and a timeout of 6000, whatever
 * the input.
 */
package app.cloud;

import androidx.camera.core.RetryPolicy;

public abstract class RetryPolicyDefaults {
    static {
        RetryPolicy policy = RetryPolicy.NEVER;
    }

    public static long computeDelay(RetryPolicy retryPolicy) {
        return 0L;
    }

    public static RetryPolicy.b decide(RetryPolicy.ExecutionState executionState) {
        return RetryPolicy.b.d;
    }

    public static long getTimeout() {
        return 6000L;
    }
}
