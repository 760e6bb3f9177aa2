/*
 * Immutable value pairing a Surface with its Size and image format. Construction rejects a null
 * surface or size with NullPointerException, so the getters never return null.
 */
package app.cloud;

import android.util.Size;
import android.view.Surface;

public final class OutputSurface extends BaseOutputSurface {
    public final Surface surface;
    public final Size size;
    public final int imageFormat;

    public OutputSurface(Surface surface, Size size, int imageFormat) {
        if (surface == null) {
            throw new NullPointerException("Null surface");
        }
        this.surface = surface;
        if (size == null) {
            throw new NullPointerException("Null size");
        }
        this.size = size;
        this.imageFormat = imageFormat;
    }

    @Override
    public int getImageFormat() {
        return this.imageFormat;
    }

    @Override
    public Size getSize() {
        return this.size;
    }

    @Override
    public Surface getSurface() {
        return this.surface;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        // Equality accepts any BaseOutputSurface and compares through its getters, so a different
        // subclass holding the same three values counts as equal.
        if (o instanceof BaseOutputSurface) {
            BaseOutputSurface other = (BaseOutputSurface) o;
            if (this.surface.equals(other.getSurface()) && this.size.equals(other.getSize()) && this.imageFormat == other.getImageFormat()) {
                return z;
            }
        }
        z = false;
        return z;
    }

    @Override
    public int hashCode() {
        // Mixes the three fields in order with the multiplier 1000003, using the same fields that
        // equals compares.
        return ((((this.surface.hashCode() ^ 1000003) * 1000003) ^ this.size.hashCode()) * 1000003) ^ this.imageFormat;
    }

    @Override
    public String toString() {
        return "OutputSurface{surface=" + this.surface + ", size=" + this.size + ", imageFormat=" + this.imageFormat + "}";
    }
}
