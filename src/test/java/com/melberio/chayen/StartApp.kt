/*
 * Can run as a standalone program: main runs this single test through JUnitCore, prints each
 * failure's trace and exits with 0 or 1. The test keeps draining the main looper for SECONDS, and
 * each time the current activity starts another activity in the app's own package, it builds that
 * one and follows it instead. The output goes to the path in the start.png system property, or to
 * screen.png in the working directory.
 */
package com.melberio.chayen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start command: starts the game server's stand-in and the app from its launcher
 * activity, through the Application, follows the screens that it opens for a few seconds, then
 * prints the view tree of the screen reached and draws it to a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var activity: Activity = launchApp()
        val end = System.currentTimeMillis() + SECONDS * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent from the queue; implicit intents, which have
            // no component, and intents for other packages are dropped.
            shadowOf(activity).nextStartedActivity?.let { next ->
                if (next.component?.packageName == app.packageName) activity = startActivity(next)
            }
            // Sleeping gives background threads time to post work; the loop stops on wall-clock
            // time, not after a fixed number of passes.
            Thread.sleep(50)
        }
        println("Screen reached: ${activity.javaClass.name}")
        val root = activity.window.decorView
        print(root, 0)
        // Under the w360dp-h640dp-xhdpi qualifiers the density is 2, so the screen is 720 by 1280
        // pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png", "screen.png")).absoluteFile
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: $file")
    }

    private fun print(view: View, depth: Int) {
        // Both INVISIBLE and GONE views are skipped, together with their whole subtrees.
        if (view.visibility != View.VISIBLE) return
        // Resource ids have a nonzero top byte, while generated ids sit below 0x01000000 and get
        // no name; NO_ID (-1) shifts to 255, so it reaches the lookup, which throws, and
        // runCatching turns that into null.
        val id = if (view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    companion object {
        private const val SECONDS = 8L

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
