/*
 * Stand-in for ZXingLite / CameraScan (com.king.zxing, com.king.camera.scan), whose builds cannot
 * be used here (they need CameraX, which Maven Central does not serve). Written from the app's
 * callers; only the members they use. There is no camera: frames are handed in as bitmaps.
 */
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeHints;

/** Reads a barcode or QR code anywhere in the frame, with the given hints. */
public class BarcodeAnalyzer implements Analyzer<Result> {

    private final DecodeHints hints;

    public BarcodeAnalyzer(DecodeHints hints) {
        this.hints = hints;
    }

    @Override
    public Result analyze(Bitmap frame) {
        return FrameDecoder.decode(frame, null, hints.getHints());
    }
}
