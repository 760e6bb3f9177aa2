/*
 * Keeps one timestamp shared by every caller, so a tap on any view within 500 ms of the last
 * accepted tap counts as fast.
 */
package app.cloud

import android.os.SystemClock
import android.view.View

/**
 * Guards against double taps: a click that follows the previous one within [MIN_INTERVAL] ms
 * counts as a fast click and callers ignore it.
 */
object ClickUtils {
    private const val MIN_INTERVAL = 500L

    /**
     * Zero means no click has been seen yet, so the very first call is never fast. Example: taps
     * at 1000, 1300 and 1600 ms give false, true, false, because the rejected 1300 tap does not
     * move the window.
     */
    private var lastClickTime = 0L

    /** True when any click came less than 500 ms ago; otherwise records this click. */
    @JvmStatic
    fun isFastClick(): Boolean {
        // elapsedRealtime is monotonic, so changing the wall clock cannot skew the interval.
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL
        if (!fast) {
            lastClickTime = now
        }
        return fast
    }

    /** The same guard, for callers that pass the clicked view. */
    @JvmStatic
    fun isFastClick(view: View): Boolean = isFastClick()

    @JvmStatic fun isFastClickView(view: View): Boolean = isFastClick(view)
    @JvmStatic fun isDuplicateClick(view: View): Boolean = isFastClick(view)
}
