/*
 * Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background), which is not served on
 * Maven Central. Written from the app's callers; only the members they use.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds backgrounds in code. */
public class DrawableCreator {

    private DrawableCreator() {
    }

    /** A rectangle with a solid fill and rounded corners. */
    public static class Builder {

        private float cornersRadius;
        private Integer solidColor;

        /** Radius of all four corners, in pixels. */
        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        /** Radius of all four corners, in whole pixels. */
        public Builder setCornersRadius(int cornersRadius) {
            return setCornersRadius((float) cornersRadius);
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornersRadius);
            if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            return drawable;
        }
    }
}
