/*
 * Filters and orders a camera's supported output sizes for one use case. filterResolutions drops
 * sizes outside a minimum and maximum area, then resolves a preferred aspect ratio and a target
 * size from the use-case config. It returns the survivors grouped by how close their ratio is to
 * that preference, each group sorted by closeness to the target size. Sensor rotation and lens
 * facing, captured in the constructor, turn a requested target resolution into the sensor's
 * orientation before any comparison.
 */
package app.cloud;

import android.util.Rational;
import android.util.Size;

import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResolutionFilter {
    public final int lensFacing;
    public final boolean landscapeRatio;
    public final int sensorRotation;
    public final Rational targetRatio;

    public ResolutionFilter(CameraInfoInternal cameraInfoInternal, Rational rational) {
        this.sensorRotation = cameraInfoInternal.getSensorRotationDegrees();
        this.lensFacing = cameraInfoInternal.getLensFacing();
        this.targetRatio = rational;
        // True when no ratio is given or the ratio is at least as wide as it is tall. For example,
        // 4/3 gives true and 3/4 gives false.
        this.landscapeRatio = rational == null || ((double) rational.getNumerator()) >= ((double) rational.getDenominator());
    }

    /**
     * Returns the first known aspect ratio of the candidate list that the size matches, or else
     * the size's exact width over height. A null size gives null.
     */
    public static Rational findMatchingRatio(Size size, List list) {
        if (size == null) {
            return null;
        }
        for (Rational rational : (List<Rational>) ResolutionUtils.getAspectRatios(list)) {
            if (AspectRatioMatcher.matches(size, rational)) {
                return rational;
            }
        }
        return new Rational(size.getWidth(), size.getHeight());
    }

    public static boolean isRotated90(int i, int i2, int i3) {
        boolean z = 1 == i2;
        int iB = RotationUtils.toDegrees(i);
        int i4 = RotationUtils.relativeRotation(iB, i3, z);
        // Only a quarter or three-quarter turn swaps width and height; 0 and 180 keep them.
        return i4 == 90 || i4 == 270;
    }

    public static Size rotateSize(Size size, int i, int i2, int i3) {
        // For example, a target of 1920x1080 under a 90-degree relative rotation becomes
        // 1080x1920. A null size stays null.
        return (size == null || !isRotated90(i, i2, i3)) ? size : new Size(size.getHeight(), size.getWidth());
    }

    /**
     * An explicit target aspect ratio wins. Without one, the ratio comes from the rotated target
     * size. With neither, the result is null and sizes are not grouped by ratio.
     */
    public final Rational resolveAspectRatio(ImageOutputConfig imageOutputConfig, List list) {
        if (imageOutputConfig.hasTargetAspectRatio()) {
            return ResolutionUtils.toRational(imageOutputConfig.getTargetAspectRatio(), this.landscapeRatio);
        }
        Size sizeResolveTargetSize = resolveTargetSize(imageOutputConfig);
        if (sizeResolveTargetSize != null) {
            return findMatchingRatio(sizeResolveTargetSize, list);
        }
        return null;
    }

    public final Size resolveTargetSize(ImageOutputConfig imageOutputConfig) {
        // getTargetResolution returns null when none is set, and a missing target rotation counts
        // as 0.
        return rotateSize(imageOutputConfig.getTargetResolution(null), imageOutputConfig.getTargetRotation(0), this.lensFacing, this.sensorRotation);
    }

    public List filterResolutions(List list, UseCaseConfig useCaseConfig) {
        if (list.isEmpty()) {
            // An empty input is returned as the same list, not a copy.
            return list;
        }
        ArrayList arrayList = new ArrayList(list);
        Collections.sort(arrayList, new SizeComparator(true));
        ArrayList arrayList2 = new ArrayList();
        ImageOutputConfig imageOutputConfig = (ImageOutputConfig) useCaseConfig;
        Size maxResolution = imageOutputConfig.getMaxResolution(null);
        Size size = (Size) arrayList.get(0);
        // The ceiling becomes the first size after sorting whenever no maximum is set or that
        // size's area is below the configured maximum.
        if (maxResolution == null || SizeUtils.area(size) < SizeUtils.area(maxResolution)) {
            maxResolution = size;
        }
        Size sizeResolveTargetSize = resolveTargetSize(imageOutputConfig);
        Size size2 = SizeUtils.DEFAULT_MIN_SIZE;
        // The floor is normally DEFAULT_MIN_SIZE. It drops to FALLBACK_MIN_SIZE when even the
        // ceiling is smaller than the default, or to the target size when that is smaller, so a
        // small target is not filtered out.
        if (SizeUtils.area(maxResolution) < SizeUtils.area(size2)) {
            size2 = SizeUtils.FALLBACK_MIN_SIZE;
        } else if (sizeResolveTargetSize != null && SizeUtils.area(sizeResolveTargetSize) < SizeUtils.area(size2)) {
            size2 = sizeResolveTargetSize;
        }
        Iterator<Size> it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Size next = it.next();
            // Both bounds are inclusive, and duplicate sizes are kept once.
            if (SizeUtils.area(next) <= SizeUtils.area(maxResolution) && SizeUtils.area(next) >= SizeUtils.area(size2)) {
                if (!arrayList2.contains(next)) {
                    arrayList2.add(next);
                }
            }
        }
        if (arrayList2.isEmpty()) {
            // Thrown when no size lies between floor and ceiling. The message lists both bounds
            // and the sorted input to help diagnose the cause.
            throw new IllegalArgumentException("All supported output sizes are filtered out according to current resolution selection settings. \nminSize = " + size2 + "\nmaxSize = " + maxResolution + "\ninitial size list: " + arrayList);
        }
        Rational rationalResolveAspectRatio = resolveAspectRatio(imageOutputConfig, arrayList2);
        if (sizeResolveTargetSize == null) {
            // Without a target resolution, the use case's default resolution serves as the
            // reference for closeness sorting.
            sizeResolveTargetSize = imageOutputConfig.getDefaultResolution(null);
        }
        ArrayList arrayList3 = new ArrayList();
        new HashMap();
        if (rationalResolveAspectRatio == null) {
            // No preferred ratio: the survivors form one list, sorted by closeness to the
            // reference size if there is one.
            arrayList3.addAll(arrayList2);
            if (sizeResolveTargetSize != null) {
                ResolutionUtils.sortByClosestSize(arrayList3, sizeResolveTargetSize, true);
            }
        } else {
            Map<Rational, List<Size>> mapO = ResolutionUtils.groupByAspectRatio(arrayList2);
            if (sizeResolveTargetSize != null) {
                Iterator<Rational> it2 = mapO.keySet().iterator();
                while (it2.hasNext()) {
                    ResolutionUtils.sortByClosestSize(mapO.get(it2.next()), sizeResolveTargetSize, true);
                }
            }
            ArrayList arrayList4 = new ArrayList(mapO.keySet());
            // Groups are ordered by how close their ratio is to the resolved ratio, with the
            // constructor's targetRatio also passed to the comparator. Each group's sizes are then
            // appended in order, skipping sizes already added.
            Collections.sort(arrayList4, new AspectRatioMatcher.RatioComparator(rationalResolveAspectRatio, this.targetRatio));
            Iterator it3 = arrayList4.iterator();
            while (it3.hasNext()) {
                for (Size size3 : mapO.get((Rational) it3.next())) {
                    if (!arrayList3.contains(size3)) {
                        arrayList3.add(size3);
                    }
                }
            }
        }
        return arrayList3;
    }
}
