package app.cloud;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Drops sizes smaller than the minimum preview size while the video recording quirk is active.
 */
public class VideoSizeFilter {

    public final RepeatingStreamConstraintForVideoRecordingQuirk mVideoQuirk = (RepeatingStreamConstraintForVideoRecordingQuirk) QuirkLoader.load(RepeatingStreamConstraintForVideoRecordingQuirk.class);

    public static final Comparator<Size> SIZE_COMPARATOR = new SizeComparator();

    public static final Size MIN_PREVIEW_SIZE = new Size(320, 240);

    /**
     * Returns the given sizes unchanged, or only those not smaller than the minimum preview size
     * when the quirk applies.
     */
    public Size[] filterSizes(Size[] originalSizes) {
        // When no filtering applies, the same array instance is returned, not a copy.
        if (mVideoQuirk == null || !RepeatingStreamConstraintForVideoRecordingQuirk.a()) {
            return originalSizes;
        }

        List<Size> filteredSizes = new ArrayList<>();
        for (Size size: originalSizes) {
            // A comparison result of zero keeps the size, so a size equal to 320x240 passes. An
            // empty input gives an empty array.
            if (SIZE_COMPARATOR.compare(size, MIN_PREVIEW_SIZE) >= 0) {
                filteredSizes.add(size);
            }
        }
        return filteredSizes.toArray(new Size[0]);
    }
}
