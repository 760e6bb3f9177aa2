/*
 * Immutable value pairing an EGL surface with its width and height; two values are equal when all
 * three match.
 */
package app.cloud;

import android.opengl.EGLSurface;

public final class EglOutputSurface extends OutputSurface {
    public final EGLSurface eglSurface;
    public final int height;
    public final int width;

    public EglOutputSurface(EGLSurface eGLSurface, int i, int i2) {
        // A null surface is rejected here, so equals and hashCode can dereference it without a
        // check.
        if (eGLSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eGLSurface;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final EGLSurface getEglSurface() {
        return this.eglSurface;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any OutputSurface with the same surface and size counts as equal, not only instances of
        // this class.
        if (!(obj instanceof OutputSurface)) {
            return false;
        }
        OutputSurface other = (OutputSurface) obj;
        return this.eglSurface.equals(other.getEglSurface()) && this.width == other.getWidth() && this.height == other.getHeight();
    }

    public final int hashCode() {
        // Folds the surface hash, width and height in turn with the constant 1000003, so equal
        // instances of this class hash alike.
        return ((((this.eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height;
    }

    public final String toString() {
        return "OutputSurface{eglSurface=" + String.valueOf(this.eglSurface) + ", width=" + this.width + ", height=" + this.height + "}";
    }
}
