package app.cloud;

import androidx.camera.core.CameraFilter;

/**
 * Utility functions for {@link CameraFilter}
 *
 */
public abstract class CameraFilterIds {

  /**
   * Returns the default {@linkplain FilterId filter id}; the given {@link CameraFilter} is not
   * consulted.
   *
   * @param filter the underlying {@link CameraFilter} object.
   */
  public static FilterId getDefaultFilterId(CameraFilter filter) {
    // Every filter maps to this same id, and the argument is never read, so even null works.
    return CameraFilter.DEFAULT_ID;
  }
}
