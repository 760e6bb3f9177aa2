/*
 * Stand-in for ZXingLite / CameraScan (com.king.zxing, com.king.camera.scan), whose builds cannot
 * be used here (they need CameraX, which Maven Central does not serve). Written from the app's
 * callers; only the members they use. There is no camera: frames are handed in as bitmaps.
 */
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.Map;

/**
 * How ScanCodeAnalyzer reads a frame: with which hints, and either the whole frame or only the
 * scan area, a centred square whose side is areaRectRatio of the frame's shorter side, moved by
 * the offsets (frame pixels; negative is up or left).
 */
public class ScanDecodeConfig {

    private Map<DecodeHintType, ?> hints = Collections.emptyMap();
    private boolean fullAreaScan = true;
    private float areaRectRatio = 0.8f;
    private int areaRectVerticalOffset;
    private int areaRectHorizontalOffset;

    public ScanDecodeConfig setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
        return this;
    }

    public ScanDecodeConfig setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    public ScanDecodeConfig setAreaRectRatio(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    public ScanDecodeConfig setAreaRectVerticalOffset(int areaRectVerticalOffset) {
        this.areaRectVerticalOffset = areaRectVerticalOffset;
        return this;
    }

    public ScanDecodeConfig setAreaRectHorizontalOffset(int areaRectHorizontalOffset) {
        this.areaRectHorizontalOffset = areaRectHorizontalOffset;
        return this;
    }

    public Map<DecodeHintType, ?> getHints() {
        return hints;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }
}
