package com.dorvolio.chesscoach

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.PrintStream
import java.time.Duration

/**
 * The start command (README), not a test: its name is outside surefire's test patterns, so `mvn test`
 * leaves it out; `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false` runs it.
 * It starts the real App (HostRunner does the host's part first) and MainActivity under Robolectric,
 * lets the app run until the coach script has booted and the splash is gone, prints the texts on
 * screen and writes a screenshot of the window to target/start-screen.png; the app's log goes to
 * target/start-log.txt.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        ShadowLog.stream = PrintStream(File("target/start-log.txt"))
        val startedAt = System.currentTimeMillis()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mainLooper = shadowOf(Looper.getMainLooper())
        val splash = activity.findViewById<View>(R.id.splash)
        fun started() = activity.gameEngine.state.let { it.isCoachEngineInitialized && it.isRemoteConfigFetchDone } &&
            !splash.isShown
        val deadline = startedAt + 120_000
        while (!started() && System.currentTimeMillis() < deadline) {
            mainLooper.idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        println("---- the coach script booted and the splash ended: ${started()}, ${(System.currentTimeMillis() - startedAt) / 1000} s after the activity was started ----")
        // the home screen's first animations
        repeat(20) {
            mainLooper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val window = activity.window.decorView
        println("---- texts on screen ----")
        shownTexts(window).forEach { println(it) }
        val screenshot = File("target/start-screen.png")
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- screenshot: ${screenshot.absolutePath} ----")
        assertTrue("the coach script did not boot or the splash stayed within 120 s (see target/start-log.txt)", started())
    }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
