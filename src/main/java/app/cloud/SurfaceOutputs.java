package app.cloud;

import android.graphics.Matrix;

import androidx.camera.core.SurfaceOutput;

public abstract class SurfaceOutputs {
    public SurfaceOutputs() {
    }

    public static int getPrivateFormat(SurfaceOutput output) {
        return 34;
    }

    public static Matrix identityMatrix(SurfaceOutput output) {
        // A newly constructed Matrix is the identity.
        return new Matrix();
    }

    /**
     * Leaves updated unchanged; original and mirrored are ignored.
     */
    public static void updateTransform(SurfaceOutput output, float[] updated, float[] original, boolean mirrored) {
    }
}
