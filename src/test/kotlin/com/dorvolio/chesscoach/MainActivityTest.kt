/*
 * Launches MainActivity under Robolectric with the app's real graph and checks screens the way a
 * user would see and tap them. runUntil is the waiting primitive for every test here. It advances
 * the paused main looper in 100 ms steps and sleeps briefly, so work on other threads can post
 * back, until a condition holds or 90 s of wall time pass. Tests mix view clicks with UiEvents
 * sent straight to gameEngine. They assert on both views and gameEngine.state. texts() flattens a
 * view tree into its strings so tests can search for a label without knowing which view holds it.
 */
package com.dorvolio.chesscoach

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amplitude.api.Amplitude
import com.dorvolio.chesscoach.chat.ChatItemAnimator
import com.dorvolio.chesscoach.lessons.LessonItemTile
import com.dorvolio.chesscoach.lessons.LessonsAdapter
import com.dorvolio.chesscoach.views.GameControlButtons
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main thread and the app's loops run until the condition holds (90 s at most). */
internal fun MainActivity.runUntil(condition: MainActivity.() -> Boolean): Boolean {
    // The deadline uses wall-clock time, not Robolectric's clock, because idleFor moves the looper
    // clock forward on its own.
    val deadline = System.currentTimeMillis() + 90_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        // idleFor advances the main looper's clock and runs messages that fall due, including
        // delayed ones. The sleep gives background threads real time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
    // The condition is checked once more, so the result reflects the final state even when the
    // deadline ended the loop.
    return condition()
}

/**
 * Walks the tree depth-first in child order and collects the text of every TextView, including
 * hidden ones, since visibility is not checked. Leaves that are neither TextViews nor ViewGroups
 * add nothing.
 */
internal fun texts(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

/**
 * setup() drives the activity through create, start and resume, then the helper waits until the
 * home screen is shown.
 */
internal fun startAtHome(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
    assertTrue(runUntil { findViewById<View>(R.id.home).isShown })
}

internal fun MainActivity.tapTab(button: BottomHudButton) {
    // The tab index is the enum's ordinal, so BottomHudButton's order must match the tab order in
    // navigation_menu.
    findViewById<TabLayout>(R.id.navigation_menu).getTabAt(button.ordinal)!!.view.performClick()
}

/** The app as it starts: real App, Dagger graph, GameEngine loop and coach script, through MainActivity. */
@RunWith(HostRunner::class)
class MainActivityTest {
    @Test
    fun splashGivesWayToHomeAndThePlayTabGetsTheCoachsGame() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = activity.findViewById<View>(R.id.splash)
        // The splash must be gone, and both the coach engine's init and the remote config fetch
        // must have finished.
        assertTrue(activity.runUntil {
            gameEngine.state.isCoachEngineInitialized && gameEngine.state.isRemoteConfigFetchDone && !splash.isShown
        })
        // The start's Play services check reaches analytics (this host has no Play services).
        val userProperties = privateField<JSONObject>(Amplitude.getInstance(), "userProperties")
        // The property is stored as the string "false", not as a boolean.
        assertTrue(activity.runUntil { userProperties.optString("googlePlayServicesAvailable") == "false" })
        assertEquals(BottomHudButton.HOME, activity.gameEngine.state.activeHudButton)
        assertTrue(activity.runUntil { findViewById<TextView>(R.id.homeWinrateTitle).text.toString() == "Your games" })

        // The event goes straight to the engine rather than through a tab click.
        activity.gameEngine.onUiEvent(UiEvent.BottomNavigationClicked(BottomHudButton.GAME))
        assertTrue(activity.runUntil { gameEngine.state.getChessGameState(GameScreenMode.PLAY) != null })
        val game = activity.gameEngine.state.getChessGameState(GameScreenMode.PLAY)
        assertNotNull(game)
        assertFalse(game!!.legalMoves.isEmpty())
    }

    @Test
    fun aChatLineWhoseQueuedAppearanceIsEndedStillShows() {
        // A bare holder around a plain View is enough for the animator calls below.
        val holder = object : RecyclerView.ViewHolder(View(RuntimeEnvironment.getApplication())) {}
        val animator = ChatItemAnimator(holder.itemView.context) {}
        // Appearance with null pre-layout info queues a fade-in. Ending it at once must still
        // leave the line fully opaque and the animator idle.
        animator.animateAppearance(holder, null, RecyclerView.ItemAnimator.ItemHolderInfo())
        animator.endAnimation(holder)
        assertEquals(1f, holder.itemView.alpha)
        assertFalse(animator.isRunning)
    }

    // The screens below are read and tapped as a user would.

    private fun MainActivity.openStats() {
        // The home winrate tile is the way into the stats screen.
        findViewById<View>(R.id.homeWinrate).performClick()
        assertTrue(runUntil { findViewById<View>(R.id.statsAndAchievements).isShown })
    }

    @Test
    fun eachTabShowsItsScreen() {
        val activity = startAtHome()
        val game = activity.findViewById<View>(R.id.game)

        activity.tapTab(BottomHudButton.GAME)
        assertTrue(activity.runUntil {
            game.isShown && "Let's play! You have the white pieces." in texts(game.findViewById(R.id.gameChat))
        })
        assertTrue(game.findViewById<View>(R.id.chessboard).isShown)
        // Buttons aligned to the left once laid out (as beside the character in landscape) move there.
        val controls = game.findViewById<GameControlButtons>(R.id.controlsView)
        val first = controls.findViewById<View>(R.id.leftButtonFrame)
        // Waits for the first real layout. The first button frame is square, with its side equal
        // to the controls' height, it starts at x 0, and no layout is pending.
        assertTrue(activity.runUntil { controls.height >= 10 && first.left == 0 && first.right == controls.height && !controls.isLayoutRequested })
        controls.alignButtons(true)
        // With alignment on, the first frame is inset by a tenth of the height. For example, a
        // height of 100 gives a left edge of 10.
        assertTrue(activity.runUntil { first.left == (controls.height * 0.1).toInt() })
        controls.alignButtons(false)

        activity.tapTab(BottomHudButton.TRAIN)
        assertTrue(activity.runUntil { findViewById<View>(R.id.train).isShown })
        assertFalse(game.isShown)

        activity.tapTab(BottomHudButton.LESSONS)
        val lessons = activity.findViewById<RecyclerView>(R.id.lessonsRv)
        assertTrue(activity.runUntil { lessons.isShown && "The rook" in texts(lessons) })
        assertTrue(texts(lessons).containsAll(listOf("The pieces", "The bishop", "The knight")))
        // The score label reflects the lesson points held at start.
        assertEquals("1 of 15 points", activity.findViewById<TextView>(R.id.lessonsScoreTv).text.toString())

        // A lesson opens on its own screen, with its title and chapter, and its back button returns.
        (0 until lessons.childCount).map { lessons.getChildAt(it) }.first { "The rook" in texts(it) }.performClick()
        val lesson = activity.findViewById<View>(R.id.lesson)
        assertTrue(activity.runUntil { lesson.isShown && findViewById<TextView>(R.id.lesson_title_text).text.toString() == "The rook" })
        assertEquals("1/3", activity.findViewById<TextView>(R.id.lesson_progress).text.toString())
        assertTrue(lesson.findViewById<View>(R.id.chessboard).isShown)
        // The lesson marks its piece's squares.
        assertTrue(activity.runUntil { gameEngine.state.lessonState.gameState.highlights.map { "$it" }.toSet() == setOf("a1", "h1", "a8", "h8") })
        activity.findViewById<View>(R.id.leave_lesson_button).performClick()
        assertTrue(activity.runUntil { lessons.isShown && !lesson.isShown })
        // A tile bound again to a locked lesson (as a recycled row is) moves its title up where the
        // progress bar was.
        val tile = (0 until lessons.childCount).map { lessons.getChildAt(it) }.filterIsInstance<LessonItemTile>()
            .first { it.findViewById<View>(R.id.lessonItemTileProgress).isShown }
        val item = (lessons.adapter as LessonsAdapter)[lessons.getChildAdapterPosition(tile)] as LessonsItem.LessonsTileItem
        val title = tile.findViewById<View>(R.id.lessonItemTileTitle)
        // Rebinding the same item as locked must move the title down to where the progress bar
        // was.
        tile.bind(item.copy(locked = true), "")
        // Integer arithmetic: for a tile 240 high, half is 120 and a twelfth of that is 10, so the
        // title's top must be 130.
        assertTrue(activity.runUntil { title.top == tile.height / 2 + tile.height / 2 / 12 })

        activity.tapTab(BottomHudButton.HOME)
        assertTrue(activity.runUntil { findViewById<View>(R.id.home).isShown && !lessons.isShown })
    }

    @Test
    fun statsScreenOpensFromTheHomeWinrateAndGoesBack() {
        val activity = startAtHome()
        activity.openStats()
        assertEquals("Stats and achievements", activity.findViewById<TextView>(R.id.statsAndAchievementsTitle).text.toString())
        assertTrue(activity.runUntil { "Games played" in texts(findViewById(R.id.statsAndAchievementsRv)) })

        activity.findViewById<View>(R.id.leaveStatsAndAchievementsButton).performClick()
        assertTrue(activity.runUntil { findViewById<View>(R.id.home).isShown })
        assertFalse(activity.findViewById<View>(R.id.statsAndAchievements).isShown)
    }

    @Test
    fun achievementBannerShowsAndIsDismissed() {
        val activity = startAtHome()
        activity.openStats()
        val list = activity.findViewById<RecyclerView>(R.id.statsAndAchievementsRv)
        // The achievement row is bound asynchronously, so the test waits for its label before
        // clicking it.
        assertTrue(activity.runUntil { "Castled kingside" in texts(list) })
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Castled kingside" in texts(it) }.performClick()

        val banner = activity.findViewById<View>(R.id.achievementParent)
        // Clicking the row shows the banner for that achievement.
        assertTrue(activity.runUntil { banner.isShown })
        assertEquals("Castled kingside", activity.findViewById<TextView>(R.id.achievementName).text.toString())
        // The banner hides itself after a few seconds, and the engine drops it from its queue.
        assertTrue(activity.runUntil { banner.visibility == View.GONE && gameEngine.state.achievementBannersQueue.isEmpty() })
    }

    @Test
    fun tourShowsTheOnboardingThenShowcasesTheFirstLesson() {
        val app = gameMenu("Ask the coach")
        app.tap("Show me around")
        app.awaitText("Welcome! Play me here, train with the engine, or learn in the lessons.")
        assertTrue(app.activity.findViewById<View>(R.id.game).findViewById<View>(R.id.onboardingChat).isShown)
        app.tap("Show me the lessons")
        val showcase = app.activity.findViewById<View>(R.id.showcase)
        // The showcase needs both its view shown and a highlight area set in the state.
        app.await("the showcase over the first lesson") { showcase.isShown && app.state.showcaseArea != null }
        app.tap("The rook")
        app.await("the lesson") { app.activity.findViewById<View>(R.id.lesson).isShown && !showcase.isShown }
    }

    @Test
    fun challengerGreetsWithItsPersonalitysLineAndResigningStopsTheEngine() {
        val app = homeMenu("Choose your coach")
        // Returns the holder at adapter position 4, or null until that row is bound.
        fun isa() = app.activity.findViewById<RecyclerView>(R.id.selectCoachRecyclerView)?.findViewHolderForAdapterPosition(4)
        app.await("Isa's tile") { isa() != null }
        isa()!!.itemView.findViewById<View>(R.id.selectCoachImage).performClick()
        app.await("the challenger") { app.state.settings.currentChallenger == Challenger.ISA }
        app.engine.onUiEvent(UiEvent.BottomNavigationClicked(BottomHudButton.GAME))
        app.awaitText("Hi, I'm Isa! Let's have a friendly game.")

        val libDir = app.activity.applicationInfo.nativeLibraryDir
        // Looks for a child process of this JVM whose command line contains the native library
        // dir. orElse("") treats a process with no readable command line as a non-match.
        fun engineRuns() = ProcessHandle.current().children().anyMatch { it.info().commandLine().orElse("").contains(libDir) }
        assertTrue(engineRuns())
        app.openGameMenu("Resign")
        // Resigning must end the engine process, not just the game.
        app.await("the engine stopped") { !engineRuns() }
    }

    @Test
    fun playFromTheMenuAndTheBadgeCountsTheGameUntilTheStatsAreSeen() {
        val app = homeMenu("Play a game")
        val activity = app.activity
        // The game counts as started once the game view is shown and the state holds a game.
        assertTrue(activity.runUntil { findViewById<View>(R.id.game).isShown && gameEngine.state.gameState.game != null })
        app.openGameMenu("Resign")
        activity.tapTab(BottomHudButton.HOME)
        val badge = activity.findViewById<Badge>(R.id.homeAchievementsBadge)
        // The one resigned game shows as "1" on the home badge.
        assertTrue(activity.runUntil { badge.isShown && badge.text == "1" })
        activity.openStats()
        // Opening the stats screen marks the game as seen and hides the badge.
        assertTrue(activity.runUntil { badge.visibility == View.GONE })
    }
}
