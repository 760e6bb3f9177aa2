/*
 * Helpers for the torch quirk: one rebuilds a capture config with the flash mode set to off, the
 * other reports whether any capture request asks for torch.
 */
package app.cloud;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;

public class TorchFlashHelper {

    /**
     * True when the quirk lookup returns an entry for this device.
     */
    public final boolean hasTorchQuirk = CameraQuirks.get(
            TorchIsClosedAfterImageCapturingQuirk.class
    ) != null;

    /**
     * Passes the input's k(), each surface from i() and g() into a fresh builder, then adds an
     * options set with only FLASH_MODE, and returns builder.h().
     */
    public CaptureConfig buildFlashOffConfig(CaptureConfig captureConfig) {
        CaptureConfig.a builder = new CaptureConfig.a();
        builder.s(captureConfig.k());
        List<DeferrableSurface> surfaces = captureConfig.i();
        for (DeferrableSurface surface : surfaces) {
            builder.f(surface);
        }
        builder.e(captureConfig.g());
        CaptureOptions.Builder optionsBuilder = new CaptureOptions.Builder();
        // 0 is CameraMetadata.FLASH_MODE_OFF.
        optionsBuilder.setRequestOption(CaptureRequest.FLASH_MODE, 0);
        builder.e(optionsBuilder.build());
        return builder.h();
    }

    /**
     * Returns false without scanning when the quirk is absent or flash is disabled; an empty list
     * also gives false.
     */
    public boolean hasTorchRequest(List<CaptureRequest> requests, boolean flashEnabled) {
        if (hasTorchQuirk && flashEnabled) {
            for (CaptureRequest req : requests) {
                Integer flashMode = req.get(CaptureRequest.FLASH_MODE);
                // 2 is CameraMetadata.FLASH_MODE_TORCH. A request with no flash mode set is
                // skipped.
                if (flashMode != null && flashMode == 2) {
                    return true;
                }
            }
        }
        return false;
    }
}
