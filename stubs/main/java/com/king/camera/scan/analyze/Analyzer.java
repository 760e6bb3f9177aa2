/*
 * Stand-in for ZXingLite / CameraScan (com.king.zxing, com.king.camera.scan), whose builds cannot
 * be used here (they need CameraX, which Maven Central does not serve). Written from the app's
 * callers; only the members they use. There is no camera: frames are handed in as bitmaps.
 */
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

/** Reads one camera frame. */
public interface Analyzer<T> {

    /** What the frame shows, or null when nothing is found in it. */
    T analyze(Bitmap frame);
}
