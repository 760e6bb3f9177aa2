package app.cloud;

import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

public abstract class IoConfigs {

  /** Retrieves the {@link Executor} used for IO tasks from the config. */
  public static Executor getIoExecutor(IoConfig ioConfig) {
    // CameraX throws when this option is unset. Use getIoExecutorOrDefault when it may be absent.
    return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
  }

  /**
   * Retrieves the {@link Executor} used for IO tasks from the config.
   *
   * @param ioConfig the config to read from.
   * @param valueIfMissing the Executor returned when none is set.
   * @return the configured Executor, or {@code valueIfMissing}.
   */
  public static Executor getIoExecutorOrDefault(
      IoConfig ioConfig, Executor valueIfMissing) {
    // valueIfMissing is returned only when the option is unset.
    return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, valueIfMissing);
  }
}
