/*
 * Stand-in for ZXingLite / CameraScan (com.king.zxing, com.king.camera.scan), whose builds cannot
 * be used here (they need CameraX, which Maven Central does not serve). Written from the app's
 * callers; only the members they use. There is no camera: frames are handed in as bitmaps.
 */
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

/** ZXing decode hints set one by one (all formats unless told otherwise). */
public class DecodeHints {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    /** Spend more time on each frame for a better chance of reading it. */
    public DecodeHints setTryHarder(boolean tryHarder) {
        return set(DecodeHintType.TRY_HARDER, tryHarder);
    }

    /** Also read light-on-dark (inverted) codes. */
    public DecodeHints setAlsoInverted(boolean alsoInverted) {
        return set(DecodeHintType.ALSO_INVERTED, alsoInverted);
    }

    private DecodeHints set(DecodeHintType type, boolean on) {
        if (on) {
            hints.put(type, Boolean.TRUE);
        } else {
            hints.remove(type);
        }
        return this;
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }
}
