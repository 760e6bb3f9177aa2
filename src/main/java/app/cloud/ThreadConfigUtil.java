/*
 * Reads the background executor option from a CameraX thread config.
 */
package app.cloud;

import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

public abstract class ThreadConfigUtil {
    public static Executor getBackgroundExecutor(ThreadConfig threadConfig) {
        // The result is cast to Executor; the two-argument form below returns defaultExecutor when
        // the option is absent.
        return (Executor) threadConfig.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR);
    }

    public static Executor getBackgroundExecutorOrDefault(ThreadConfig threadConfig, Executor defaultExecutor) {
        return threadConfig.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, defaultExecutor);
    }
}
