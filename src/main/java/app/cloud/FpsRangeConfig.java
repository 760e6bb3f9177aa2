/*
 * Reads an optional target auto-exposure frame-rate range from a quirk lookup once, at
 * construction. When that range is present, it is added to a capture options builder as a required
 * CONTROL_AE_TARGET_FPS_RANGE option.
 */
package app.cloud;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.core.impl.Config;

public class FpsRangeConfig {
    public final Range fpsRange;

    public FpsRangeConfig(QuirkSource quirkSource) {
        AeFpsRangeLegacyQuirk aeFpsRangeLegacyQuirk = (AeFpsRangeLegacyQuirk) quirkSource.getQuirk(AeFpsRangeLegacyQuirk.class);
        // Null when the quirk is absent, and applyFpsRange then leaves the builder unchanged.
        this.fpsRange = aeFpsRangeLegacyQuirk == null ? null : aeFpsRangeLegacyQuirk.b();
    }

    public void applyFpsRange(CaptureOptions.Builder builder) {
        if (this.fpsRange != null) {
            builder.addOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, this.fpsRange, Config.OptionPriority.REQUIRED);
        }
    }
}
