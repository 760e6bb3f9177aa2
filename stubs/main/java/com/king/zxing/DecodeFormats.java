/*
 * Stand-in for ZXingLite / CameraScan (com.king.zxing, com.king.camera.scan), whose builds cannot
 * be used here (they need CameraX, which Maven Central does not serve). Written from the app's
 * callers; only the members they use. There is no camera: frames are handed in as bitmaps.
 */
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** Ready-made ZXing decode hints. */
public final class DecodeFormats {

    /** QR codes only, text read as UTF-8. */
    public static final Map<DecodeHintType, Object> QR_CODE_HINTS = qrCodeHints();

    private DecodeFormats() {
    }

    private static Map<DecodeHintType, Object> qrCodeHints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return Collections.unmodifiableMap(hints);
    }
}
