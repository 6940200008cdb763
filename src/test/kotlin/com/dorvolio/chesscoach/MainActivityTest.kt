package com.dorvolio.chesscoach

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app as it starts: real App, Dagger graph, GameEngine loop and coach script, through MainActivity. */
@RunWith(HostRunner::class)
class MainActivityTest {
    private fun MainActivity.runUntil(condition: MainActivity.() -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 90_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return condition()
    }

    @Test
    fun splashGivesWayToHomeAndThePlayTabGetsTheCoachsGame() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = activity.findViewById<View>(R.id.splash)
        assertTrue(activity.runUntil {
            gameEngine.state.isCoachEngineInitialized && gameEngine.state.isRemoteConfigFetchDone && !splash.isShown
        })
        assertEquals(BottomHudButton.HOME, activity.gameEngine.state.activeHudButton)

        activity.gameEngine.onUiEvent(UiEvent.BottomNavigationClicked(BottomHudButton.GAME))
        assertTrue(activity.runUntil { gameEngine.state.getChessGameState(GameScreenMode.PLAY) != null })
        val game = activity.gameEngine.state.getChessGameState(GameScreenMode.PLAY)
        assertNotNull(game)
        assertFalse(game!!.legalMoves.isEmpty())
    }
}
