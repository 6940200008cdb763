package com.dorvolio.chesscoach

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app as the manifest starts it: App builds the Dagger graph and runs the GameEngine, whose
 * coach is the coach script. The test takes the engine's commands as MainActivity would.
 */
@RunWith(RobolectricTestRunner::class)
class GameEngineTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val engine: GameEngine get() = app.gameEngine.get()

    private fun awaitState(predicate: (AppState) -> Boolean): AppState = runBlocking {
        withTimeout(60_000) {
            var state: AppState? = null
            while (state == null) {
                val command = engine.commands.receive()
                if (command is UiCommand.SetUiState && predicate(command.state)) state = command.state
            }
            state
        }
    }

    private fun awaitSplashDone() = awaitState { it.isCoachEngineInitialized && it.isRemoteConfigFetchDone }

    @Test
    fun appStartEndsTheSplash() {
        val state = awaitSplashDone()
        assertEquals(BottomHudButton.HOME, state.activeHudButton)
        assertEquals(state, engine.state)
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
