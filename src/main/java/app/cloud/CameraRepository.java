/*
 * Keeps a registry of cameras keyed by id. initCameras fills it from a CameraFactory, and
 * getCameras reads it back as a snapshot; both run under mCamerasLock. mCameras is a
 * LinkedHashMap, so the snapshot keeps the order in which the factory listed the ids.
 */
package app.cloud;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CameraRepository {
    public final Object mCamerasLock = new Object();
    public final Map mCameras = new LinkedHashMap();
    public final Set mCameraIdSet = new HashSet();

    public CameraRepository() {
    }

    public LinkedHashSet getCameras() {
        LinkedHashSet linkedHashSet;
        Object object = this.mCamerasLock;
        synchronized (object) {
            // The values are copied while the lock is held, so callers can iterate the returned
            // set without the lock. Later initCameras calls do not change that set.
            linkedHashSet = new LinkedHashSet(this.mCameras.values());
        }
        return linkedHashSet;
    }

    public void initCameras(CameraFactory cameraFactory) throws InitializationException {
        Object object = this.mCamerasLock;
        synchronized (object) {
            try {
                for (String cameraId : cameraFactory.getAvailableCameraIds()) {
                    LogHelper.debug("CameraRepository", "Added camera: " + cameraId);
                    // Putting by id means a repeated id replaces the earlier camera instead of
                    // adding a second one.
                    this.mCameras.put(cameraId, cameraFactory.getCamera(cameraId));
                }
            }
            catch (CameraUnavailableException cameraUnavailableException) {
                // One camera that cannot be obtained aborts initialization, but cameras already
                // put into the map before the failure stay there.
                throw new InitializationException(cameraUnavailableException);
            }
        }
    }
}
