/*
 * Walks from the launcher intent through every activity the app starts on its own, and stops at
 * the first page that starts nothing more in the app's package. show drives the walk, printTexts
 * prints the visible text depth first, and save draws the page and its dialog into one bitmap.
 * GraphicsMode NATIVE makes the drawing calls produce real pixels, which the PNG needs. The
 * companion's main runs the class through JUnitCore and exits with its result.
 */
package com.alvonia.cloud

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the program under Robolectric from its launcher, as a tap on its icon does, and follows
 * the pages it opens by itself until one waits for the user. Then prints the text of that screen
 * (its dialog included) and saves a picture of it as target/launcher-screen.png.
 * Not a test: `main` runs it (README, "Start the program").
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherScreen {

    /**
     * It runs as a JUnit test so the Robolectric runner sets up the application and its manifest;
     * main calls it through JUnitCore.
     */
    @Test
    fun show() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        var intent: android.content.Intent? = launch
        var activity: Activity? = null
        // Each page that opens another one by itself (the splash) is followed to the next.
        while (intent != null && intent.component?.packageName == app.packageName) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            // Each page goes through setup, and then the looper advances 5 s, so starts the page
            // posts with a delay have time to run.
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // A null intent, or one for another package, ends the loop; activity is then the last
            // page built.
            intent = shadowOf(activity).nextStartedActivity
        }
        val screen = activity ?: error("nothing started")
        // Only the latest dialog is taken, and only while it is still showing, so a dismissed
        // dialog is neither printed nor drawn.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

        println("Screen: ${screen.javaClass.name}")
        printTexts(screen.window.decorView)
        dialog?.window?.decorView?.let {
            println("Dialog:")
            printTexts(it)
        }
        save(screen.window.decorView, dialog?.window?.decorView, File("target/launcher-screen.png"))
    }

    private fun printTexts(view: View) {
        // A view that is not VISIBLE hides its whole subtree, so GONE and INVISIBLE views are
        // skipped with all their children.
        if (view.visibility != View.VISIBLE) {
            return
        }
        if (view is TextView && view.text.isNotBlank()) {
            // Line breaks become spaces, so each TextView prints as one indented line.
            println("  " + view.text.toString().replace('\n', ' '))
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                printTexts(view.getChildAt(i))
            }
        }
    }

    /** The page, with its dialog drawn centred over a dimmed page, as one PNG. */
    private fun save(page: View, dialog: View?, file: File) {
        // coerceAtLeast(1) keeps createBitmap from rejecting a page that never got a size; such a
        // page becomes a 1 by 1 picture.
        val bitmap = Bitmap.createBitmap(page.width.coerceAtLeast(1), page.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White goes down first, so a page with no background does not leave transparent pixels.
        canvas.drawColor(Color.WHITE)
        page.draw(canvas)
        if (dialog != null) {
            if (dialog.width == 0) {
                // A dialog window that was not laid out on its own gets the page's size.
                dialog.measure(
                    View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(page.height, View.MeasureSpec.AT_MOST)
                )
                dialog.layout(0, 0, dialog.measuredWidth, dialog.measuredHeight)
            }
            // An alpha of 0x66 (102 of 255) black dims the page by about 40 percent before the
            // dialog is drawn.
            canvas.drawColor(Color.argb(0x66, 0, 0, 0))
            canvas.save()
            // For example, a 1080 by 1920 page and an 800 by 600 dialog put the dialog's origin at
            // (140, 660).
            canvas.translate((page.width - dialog.width) / 2f, (page.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(LauncherScreen::class.java)
            result.failures.forEach { println(it.trace) }
            // Exit status 0 only when the run succeeded; the traces of any failures are printed
            // first.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
