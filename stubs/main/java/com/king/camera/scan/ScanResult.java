/*
 * Stand-in for ZXingLite / CameraScan (com.king.zxing, com.king.camera.scan), whose builds cannot
 * be used here (they need CameraX, which Maven Central does not serve). Written from the app's
 * callers; only the members they use. There is no camera: frames are handed in as bitmaps.
 */
package com.king.camera.scan;

/** What an analyzer found in a frame, as handed to the scan screen. */
public class ScanResult<T> {

    private final T result;

    public ScanResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
