/*
 * Chooses the part of a camera frame to decode and hands it to the subclass's createSource. The
 * choice is the whole frame, a configured rectangle, or a centred square. Settings come from the
 * scan config, or from defaults when no config is given.
 */
package app.cloud;

import android.graphics.Rect;

import java.util.Map;

public abstract class CropBinarizer extends SourceProvider {
    public float cropFraction;
    public ScanConfig mConfig;
    public Map mHints;
    public int offsetX;
    public int offsetY;
    public boolean useInverted;

    public CropBinarizer(ScanConfig config) {
        this.useInverted = true;
        this.cropFraction = 0.8f;
        this.offsetX = 0;
        this.offsetY = 0;
        this.mConfig = config;
        if (config != null) {
            this.mHints = config.getHints();
            this.useInverted = this.mConfig.isInverted();
            this.cropFraction = this.mConfig.getCropRatio();
            this.offsetX = this.mConfig.getOffsetX();
            this.offsetY = this.mConfig.getOffsetY();
            return;
        }
        this.mHints = ScanDefaults.HINTS;
    }

    @Override
    public ImageSource getSource(byte[] bArr, int i, int i2) {
        ScanConfig config = this.mConfig;
        if (config != null) {
            if (config.isFullScreen()) {
                // Full-screen mode takes precedence over any frame rectangle.
                return createSource(bArr, i, i2, 0, 0, i, i2);
            }
            Rect rect = this.mConfig.getFrameRect();
            if (rect != null) {
                return createSource(bArr, i, i2, rect.left, rect.top, rect.width(), rect.height());
            }
        }
        // The fallback square's side is the shorter dimension times cropFraction, centred and then
        // shifted by the offsets. For example, 1280x720 at 0.8 gives a side of 576 at left 352 and
        // top 72 when both offsets are zero.
        int iMin = (int) (Math.min(i, i2) * this.cropFraction);
        return createSource(bArr, i, i2, ((i - iMin) / 2) + this.offsetX, ((i2 - iMin) / 2) + this.offsetY, iMin, iMin);
    }

    public abstract ImageSource createSource(byte[] bArr, int i, int i2, int i3, int i4, int i5, int i6);
}
