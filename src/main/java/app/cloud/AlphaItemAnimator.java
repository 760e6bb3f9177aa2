/*
 * Builds a fresh fade-in animator for each list item view, taking the view's alpha from startAlpha
 * up to 1 over durationMillis with a linear curve. The four-argument constructor fills in defaults
 * from a bit mask, then passes the result to the two-argument one.
 */
package app.cloud;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter4.animation.ItemAnimator;

public final class AlphaItemAnimator implements ItemAnimator {

    public static final Companion Companion = new Companion(null);

    public final LinearInterpolator interpolator;
    public final long durationMillis;
    public final float startAlpha;

    public static final class Companion {
        public Companion(DefaultsMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public AlphaItemAnimator(long durationMillis, float startAlpha) {
        this.durationMillis = durationMillis;
        this.startAlpha = startAlpha;
        // One interpolator is created per instance and shared by every animator this object
        // returns.
        this.interpolator = new LinearInterpolator();
    }

    @Override
    public Animator animator(View view) {
        NullChecks.paramNotNull(view, "view");
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[] { startAlpha, 1.0f });
        alpha.setDuration(durationMillis);
        alpha.setInterpolator(interpolator);
        NullChecks.notNull(alpha);
        return alpha;
    }

    public AlphaItemAnimator(long durationMillis, float startAlpha, int defaultsMask, DefaultsMarker marker) {
        // Bit 1 of the mask replaces the duration with 300 ms and bit 2 replaces the start alpha
        // with 0. For example, mask 3 gives a 300 ms fade from fully transparent.
        this((defaultsMask & 1) != 0 ? 300L : durationMillis, (defaultsMask & 2) != 0 ? 0.0f : startAlpha);
    }
}
