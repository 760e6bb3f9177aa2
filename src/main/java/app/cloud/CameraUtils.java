/*
 * Closes the given camera device; passing null throws a NullPointerException.
 */
package app.cloud;

import android.hardware.camera2.CameraDevice;

public abstract class CameraUtils {
   public static void closeDevice(CameraDevice device) {
      device.close();
   }
}
