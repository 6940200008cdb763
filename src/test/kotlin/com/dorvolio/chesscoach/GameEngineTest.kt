package com.dorvolio.chesscoach

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The app as the manifest starts it: App builds the Dagger graph and runs the GameEngine, whose
 * coach is the coach script. The test plays MainActivity's part: it takes the engine's commands
 * and lets the main thread run.
 */
@RunWith(HostRunner::class)
class GameEngineTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val engine: GameEngine get() = app.gameEngine.get()

    private fun awaitState(predicate: (AppState) -> Boolean): AppState {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val command = engine.commands.tryReceive().getOrNull()
            if (command == null) {
                Thread.sleep(10)
            } else if (command is UiCommand.SetUiState && predicate(command.state)) {
                return command.state
            }
        }
        fail("No such state before the deadline; the engine's state is ${engine.state}")
        throw IllegalStateException()
    }

    private fun awaitSplashDone() = awaitState { it.isCoachEngineInitialized && it.isRemoteConfigFetchDone }

    @Test
    fun appStartEndsTheSplash() {
        val state = awaitSplashDone()
        assertEquals(BottomHudButton.HOME, state.activeHudButton)
        assertEquals(null, state.canRunNativeLibs)
    }

    @Test
    fun gameTabGetsTheCoachsGame() {
        awaitSplashDone()
        engine.onUiEvent(UiEvent.BottomNavigationClicked(BottomHudButton.GAME))
        val state = awaitState { it.gameState.game != null }
        assertEquals(BottomHudButton.GAME, state.activeHudButton)
        val game = state.gameState.game!!
        assertEquals("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1", game.position.fen)
        assertTrue(game.isBoardInteractionEnabled)
    }
}
