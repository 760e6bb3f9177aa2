/*
 * Looks up a SmallDisplaySizeQuirk once, when constructed, and getQuirkSize returns the result of
 * the quirk's a() call, or null when that lookup returned null.
 */
package app.cloud;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;

public class CameraSizeWorkaround {

    public final SmallDisplaySizeQuirk quirk;

    public CameraSizeWorkaround() {
        quirk = QuirkLoader.get(SmallDisplaySizeQuirk.class);
    }

    public Size getQuirkSize() {
        if (quirk != null) {
            return quirk.a();
        }
        return null;
    }
}
