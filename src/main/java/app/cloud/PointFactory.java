/*
 * Subclasses define convertPoint to map raw coordinates. createPoint converts them and wraps the
 * result with a size and the current aspect ratio in a SizedPoint, using 0.15 when no size is
 * given.
 */
package app.cloud;

import android.graphics.PointF;
import android.util.Rational;

import androidx.annotation.Nullable;

public abstract class PointFactory {

    public Rational aspectRatio;

    public PointFactory() {
        this(null);
    }

    public PointFactory(Rational aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public final SizedPoint createPoint(float x, float y) {
        return createPoint(x, y, getDefaultSize());
    }


    public final SizedPoint createPoint(float x, float y, float size) {
        PointF pointF = convertPoint(x, y);
        // The aspect ratio is read at call time, so setAspectRatio affects only points created
        // afterwards. It may be null.
        return new SizedPoint(pointF.x, pointF.y, size, aspectRatio);
    }

    public static float getDefaultSize() {
        return 0.15f;
    }

    public abstract PointF convertPoint(float x, float y);

    public void setAspectRatio(@Nullable Rational aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
