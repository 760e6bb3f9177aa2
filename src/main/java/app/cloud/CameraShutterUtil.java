/*
 * Reports whether the shutter sound cannot be turned off, judged from the first camera's info.
 */
package app.cloud;

import android.hardware.Camera;

public abstract class CameraShutterUtil {
    public static boolean isShutterSoundForced() {
        // With no camera there is nothing to query, so the answer is false.
        if (Camera.getNumberOfCameras() < 1) {
            return false;
        }
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, cameraInfo);
            return !cameraInfo.canDisableShutterSound;
        } catch (RuntimeException unused) {
            return false;
        }
    }
}
