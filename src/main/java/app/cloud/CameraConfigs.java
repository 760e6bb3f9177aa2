/*
 * Keeps a shared static map from camera id to CameraConfigProvider, which is read under a common
 * lock.
 */
package app.cloud;

import androidx.camera.core.impl.CameraConfigProvider;

import java.util.HashMap;
import java.util.Map;

public abstract class CameraConfigs {
    public static final Object LOCK = new Object();
    public static final Map providers = new HashMap();

    public static CameraConfigProvider getProvider(Object cameraId) {
        CameraConfigProvider cameraConfigProvider;
        synchronized (LOCK) {
            cameraConfigProvider = (CameraConfigProvider) providers.get(cameraId);
        }
        // A missing or null entry gives CameraConfigProvider.EMPTY, so looking up an unknown id
        // still returns a provider.
        return cameraConfigProvider == null ? CameraConfigProvider.EMPTY : cameraConfigProvider;
    }
}
