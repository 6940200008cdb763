package com.dorvolio.chesscoach

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.views.BeautifulButton
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A stand-in's state that outlives the apps of this host (e.g. Amplitude's user properties). */
internal fun <T> privateField(owner: Any, name: String): T =
    @Suppress("UNCHECKED_CAST") (owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T)

/**
 * MainActivity over the app as App builds it (HostRunner does the host's part), the coach script
 * being its coach. The engine works on threads of its own, so waiting runs the main looper, its
 * clock going forward, until a condition holds.
 */
internal class AppHarness {
    private var uiCrash: Throwable? = null

    init {
        // A crash of the UI thread inside a coroutine would only stop the screens from updating.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> if (thread === Looper.getMainLooper().thread) uiCrash = e }
    }

    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()
    val engine: GameEngine get() = activity.gameEngine
    val state: AppState get() = engine.state

    fun await(what: String, timeoutMs: Long = 90_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            uiCrash?.let { throw AssertionError("the UI crashed while waiting for $what", it) }
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; popups ${state.popups}, texts ${texts()}" }
            Thread.sleep(20)
        }
    }

    fun start(): AppHarness = apply {
        await("the end of the splash") { state.isCoachEngineInitialized && state.isRemoteConfigFetchDone }
    }

    /** The dialogs on screen, the last shown last. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The views of the dialogs, then those of the activity. */
    private fun roots(): List<View> = dialogs().reversed().mapNotNull { it.window?.decorView } + activity.window.decorView

    fun findText(text: String): View? = roots().firstNotNullOfOrNull { find(it, text) }

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is BeautifulButton && view.text == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun texts(): List<String> = roots().flatMap { collect(it) }

    private fun collect(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun awaitText(text: String) = await("\"$text\" on screen") { findText(text) != null }

    /** Scrolls each list of the dialogs on by a page, as a user looking further down a menu does. */
    private fun scrollDown(view: View) {
        if (view is RecyclerView) view.scrollBy(0, view.height)
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollDown(view.getChildAt(i))
    }

    /** Taps the text (scrolling the dialogs' lists to it), or the nearest view around it that takes taps. */
    fun tap(text: String) {
        await("\"$text\" on screen") {
            val found = findText(text) != null
            if (!found) dialogs().forEach { it.window?.decorView?.let(::scrollDown) }
            found
        }
        var view: View? = findText(text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view) { "nothing to tap at \"$text\"" }.performClick()
    }

    inline fun <reified T : View> dialogView(id: Int): T =
        dialogs().reversed().firstNotNullOf { it.findViewById<T>(id) }
}

/** Opens the home screen's menu and taps the options of the path, one menu after another. */
internal fun AppHarness.openMenu(vararg path: String) {
    engine.onUiEvent(UiEvent.MainMenuOptionsRequested)
    path.forEach(::tap)
}

/** Starts the app and taps an option of the home screen's menu (and of its submenus). */
internal fun homeMenu(vararg path: String): AppHarness = AppHarness().start().apply { openMenu(*path) }

/** Opens the play tab's game menu and taps an option. */
internal fun AppHarness.openGameMenu(option: String) {
    engine.onUiEvent(UiEvent.UserInterfaceEvent(UserInterfaceEventType.TAP_GAME_MENU_BUTTON, GameScreenMode.PLAY))
    tap(option)
}

/** Starts the app, opens the play tab's game and taps an option of its game menu. */
internal fun gameMenu(option: String): AppHarness = AppHarness().start().apply {
    engine.onUiEvent(UiEvent.BottomNavigationClicked(BottomHudButton.GAME))
    await("the game") { state.gameState.game != null }
    openGameMenu(option)
}
