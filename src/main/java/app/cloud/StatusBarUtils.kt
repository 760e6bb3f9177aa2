package app.cloud

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status and navigation bar styling. Pages draw under a transparent status bar, so each title bar
 * (or the view standing in for the status bar) is pushed down by the status bar height.
 */
object StatusBarUtils {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** Lets the layout extend under a transparent status bar, with dark status bar icons. */
    @JvmStatic
    fun makeTransparent(activity: Activity) {
        val window = activity.window
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        setStatusBarLight(activity)
    }

    /** Dark icons on a light status bar. */
    @JvmStatic
    fun setStatusBarLight(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    /** Hides the navigation bar; a swipe from the edge shows it for a while. */
    @JvmStatic
    fun hideNavigation(activity: Activity) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }

    @JvmStatic
    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    @JvmStatic
    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = DensityHelper.getStatusBarHeight(context)

    /**
     * Adds the status bar height to the top padding of [view]; a view of fixed height grows by as
     * much, so that its content keeps its room.
     */
    @JvmStatic
    fun applyTopPadding(context: Context, view: View?) {
        if (view == null) {
            return
        }
        val inset = getStatusBarHeight(context)
        view.layoutParams?.let {
            if (it.height > 0) {
                it.height += inset
                view.layoutParams = it
            }
        }
        view.setPadding(view.paddingLeft, view.paddingTop + inset, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic fun applyTitleBarInset(context: Context, view: View?) = applyTopPadding(context, view)
    @JvmStatic fun applyPadding(context: Context, view: View?) = applyTopPadding(context, view)
    @JvmStatic fun adjustForStatusBar(context: Context, view: View?) = applyTopPadding(context, view)
    @JvmStatic fun adjustStatusBarView(context: Context, view: View?) = applyTopPadding(context, view)
    @JvmStatic fun fitStatusBar(context: Context, view: View?) = applyTopPadding(context, view)
    @JvmStatic fun fitTitleBar(context: Context, view: View?) = applyTopPadding(context, view)
    @JvmStatic fun setupTitleBar(context: Context, view: View?) = applyTopPadding(context, view)

    /** Pushes the whole content of [activity] below the status bar. */
    @JvmStatic
    fun setStatusBarPadding(activity: Activity) {
        applyTopPadding(activity, activity.findViewById(android.R.id.content))
    }
}
