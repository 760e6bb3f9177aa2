/*
 * Stand-in for ZXingLite / CameraScan (com.king.zxing, com.king.camera.scan), whose builds cannot
 * be used here (they need CameraX, which Maven Central does not serve). Written from the app's
 * callers; only the members they use. There is no camera: frames are handed in as bitmaps.
 */
package com.king.zxing.analyze;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.Result;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.ScanDecodeConfig;

/** Reads a code in the frame, or in its scan area only, as the config says. */
public class ScanCodeAnalyzer implements Analyzer<Result> {

    private final ScanDecodeConfig config;

    public ScanCodeAnalyzer(ScanDecodeConfig config) {
        this.config = config;
    }

    @Override
    public Result analyze(Bitmap frame) {
        Rect area = config.isFullAreaScan() ? null : scanArea(frame.getWidth(), frame.getHeight());
        return FrameDecoder.decode(frame, area, config.getHints());
    }

    /** The config's square, moved back inside the frame where the offsets push it out. */
    private Rect scanArea(int width, int height) {
        int side = Math.max(1, Math.min(Math.round(Math.min(width, height) * config.getAreaRectRatio()),
                Math.min(width, height)));
        int left = (width - side) / 2 + config.getAreaRectHorizontalOffset();
        int top = (height - side) / 2 + config.getAreaRectVerticalOffset();
        left = Math.max(0, Math.min(left, width - side));
        top = Math.max(0, Math.min(top, height - side));
        return new Rect(left, top, left + side, top + side);
    }
}
