/*
 * Sets a view's tooltip text, using View.setTooltipText on API 26 and above and TooltipHandler
 * below that.
 */
package app.cloud;

import android.os.Build;
import android.view.View;

import androidx.annotation.DoNotInline;

public abstract class TooltipCompat {

    public abstract static class Api26Impl {
        /**
         * Kept in its own class so that the API 26 call is reached only after the version check.
         */
        @DoNotInline
        public static void setTooltipText(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }

    public static void setTooltip(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, tooltipText);
        } else {
            TooltipHandler.setTooltipText(view, tooltipText);
        }
    }
}
