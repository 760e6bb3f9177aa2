/*
 * Turns dp into pixels by multiplying by the context's display density, rounding for the integer
 * forms. It reads the screen size from the same display metrics and the system bar heights from
 * the platform's dimension resources. The several int-taking names all lead to dpToPx.
 */
package app.cloud

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics

/**
 * Converts dp to pixels with the context's display density and reads the screen and system bar
 * sizes.
 */
object DensityHelper {

    /** dp to whole pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dpToPxFloat(context, dp) + 0.5f).toInt()

    /**
     * Int dp takes the float path. At density 2.75, 10 dp gives 27.5, plus 0.5 is 28.0, truncated
     * to 28. toInt truncates toward zero, so -10 dp gives -27.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)
    @JvmStatic fun toPx(context: Context, dp: Int): Int = dpToPx(context, dp)
    @JvmStatic fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenWidth(context: Context): Int = screenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The height of the status bar in pixels, 0 when the system defines none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    /**
     * Reads the system dimension only, so it gives the defined size whether or not the activity
     * shows a navigation bar.
     */
    @JvmStatic
    fun getNavigationBarHeight(activity: Activity): Int = systemDimension(activity, "navigation_bar_height")

    /**
     * True when the real display is taller than the area the window may use, that is when a
     * navigation bar takes part of it.
     */
    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean {
        val real = DisplayMetrics()
        val usable = DisplayMetrics()
        @Suppress("DEPRECATION")
        val display = activity.windowManager.defaultDisplay
        @Suppress("DEPRECATION")
        display.getRealMetrics(real)
        @Suppress("DEPRECATION")
        display.getMetrics(usable)
        // Example: a real height of 2400 and a usable height of 2280 differ by 120, so the result
        // is true; the width test covers a bar on the side.
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0
    }

    private fun systemDimension(context: Context, name: String): Int {
        // getIdentifier returns 0 when no such dimension exists, and the result is then 0.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
