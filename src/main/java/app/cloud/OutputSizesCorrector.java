/*
 * Adjusts a camera's reported output sizes for one image format. correctSizes copies the array,
 * appends any extra sizes a loaded ExtraSupportedOutputSizeQuirk supplies, then removes sizes on
 * the per-camera exclusion list. Because sizes are added before they are removed, an excluded size
 * is dropped even if the quirk supplies it.
 */
package app.cloud;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OutputSizesCorrector {

    public final ExtraSupportedOutputSizeQuirk sizeQuirk;
    public final SizeExclusionList sizeExclusions;
    public final String cameraId;

    public OutputSizesCorrector(String cameraId) {
        // addQuirkSizes treats a null quirk as nothing to add.
        this.sizeQuirk = (ExtraSupportedOutputSizeQuirk) QuirkLoader.load(ExtraSupportedOutputSizeQuirk.class);
        this.cameraId = cameraId;
        this.sizeExclusions = new SizeExclusionList(cameraId);
    }

    /** Applies applicable quirks and corrects the output sizes if device encounters a quirk. */
    public Size[] correctSizes(Size[] sizes, int imageFormat) {
        // Copies into an ArrayList because Arrays.asList alone is fixed-size and would throw on
        // addAll or removeAll; the caller's array is left unchanged.
        List<Size> resultSizesList = new ArrayList<>(Arrays.asList(sizes));
        addQuirkSizes(resultSizesList, imageFormat);
        removeExcludedSizes(resultSizesList, imageFormat);

        if (resultSizesList.isEmpty()) {
            Logger.w(
                    "OutputSizesCorrector",
                    "Sizes array becomes empty after excluding problematic output sizes.");
        }

        return resultSizesList.toArray(new Size[0]);
    }

    /** Add the extra supported output sizes if the ExtraSupportedOutputSizeQuirk exists. */
    public final void addQuirkSizes(List<Size> resultSizesList, int imageFormat) {
        if (sizeQuirk == null) {
            return;
        }
        Size[] quirkSizes = sizeQuirk.getExtraSupportedResolutions(imageFormat);

        if (quirkSizes.length > 0) {
            resultSizesList.addAll(Arrays.asList(quirkSizes));
        }
    }

    /** Remove the excluded quirky sizes from the original queried sizes. */
    public final void removeExcludedSizes(List<Size> resultSizesList, int imageFormat) {
        List<Size> excludedSizes = sizeExclusions.getExclusions(imageFormat);
        if (excludedSizes.isEmpty()) {
            return;
        }
        // removeAll drops every occurrence of each excluded size, including duplicates.
        resultSizesList.removeAll(excludedSizes);
    }
}
