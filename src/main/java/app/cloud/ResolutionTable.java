/*
 * Abstract table of camera sizes: a largest, a preview and a smallest Size, plus four maps that
 * look up a Size by int key for output, JPEG, video and raw. create builds the concrete
 * ResolutionTableImpl, and each per-key getter reads one map, returning null when that key has no
 * entry.
 */
package app.cloud;

import android.util.Size;

import java.util.Map;

public abstract class ResolutionTable {
    public abstract Map jpegSizeMap();

    public abstract Size getLargestSize();

    public abstract Map videoSizeMap();

    public abstract Map rawSizeMap();

    public abstract Map outputSizeMap();

    public static ResolutionTable create(Size size, Map map, Size size2, Map map2, Size size3, Map map3, Map map4) {
        // The three Sizes and four maps are passed on in the same interleaved order, so callers
        // must match the ResolutionTableImpl constructor.
        return new ResolutionTableImpl(size, map, size2, map2, size3, map3, map4);
    }

    public abstract Size getPreviewSize();

    public abstract Size getSmallestSize();

    public Size getOutputSize(int i) {
        // The int is boxed to an Integer key, so a map with any other key type returns null here.
        return (Size) outputSizeMap().get(i);
    }

    public Size getJpegSize(int i) {
        return (Size) jpegSizeMap().get(i);
    }

    public Size getVideoSize(int i) {
        return (Size) videoSizeMap().get(i);
    }

    public Size getRawSize(int i) {
        return (Size) rawSizeMap().get(i);
    }
}
