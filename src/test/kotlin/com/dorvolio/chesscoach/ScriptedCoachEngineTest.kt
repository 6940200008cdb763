/*
 * Runs the coach script through ScriptedCoachEngine, built from the app's generated Dagger
 * factories. The clock is fixed at 0, the device volume is full, and analytics calls are ignored.
 * Every test starts the engine, sends the character init, and reads the engine's answers from its
 * typedActions channel. Each event produces one group of TypedActions per ActionTypes value, and
 * answer() collects exactly that many. Events are sent from launched coroutines, so the test can
 * keep receiving while a send is still running.
 */
package com.dorvolio.chesscoach

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvolio.chessboard.SquareFromStringHelper.squareFromStr
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.FetchBotMove
import com.dorvolio.chesscoach.CoachEngine.Action.GameAction
import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.CoachEngineInitialized
import com.dorvolio.chesscoach.CoachEngine.Event.JsGameEvent
import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent
import com.dorvolio.chesscoach.speech.SoundVolume
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The coach script R.raw.bundle run by ScriptedCoachEngine, built as the app's Dagger component builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScriptedCoachEngineTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * A proxy whose handler returns null for every Analytics call.
     */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Analytics::class.java)) { _, _, _ -> null } as Analytics
    /**
     * The clock always reads 0, so anything timed by the script sees the same instant.
     */
    private val clock = object : Clock { override val now: Long get() = 0L }
    private val soundVolume = object : SoundVolume { override fun deviceVolume() = 1f }

    /**
     * The factories' providers are cast to the interface types that ScriptedCoachEngine's factory
     * expects. JUnit creates a new test instance for each test, so each test gets a fresh engine.
     */
    @Suppress("UNCHECKED_CAST")
    private val engine: CoachEngine = ScriptedCoachEngine_Factory.create(
        AndroidCoachEngineScript_Factory.create({ app }, { analytics }) as Provider<CoachEngineScript>,
        JsCoachEngineRuntimeFactory_Factory.create() as Provider<CoachEngineRuntimeFactory>,
        InMemoryCoachEngineLog_Factory.create { clock } as Provider<CoachEngineLog>,
        MoshiDataHandler_Factory.create({ clock }, { soundVolume }, JsonModule_ProvideMoshiFactory.create(JsonModule())) as Provider<JsDataHandler>,
    ).get()

    /**
     * Arguments are positional and follow the event's constructor. The subscription is not
     * subscribed, the start tab is HOME, and the language is "en".
     */
    private val characterInit = JsGlobalEvent.InitializeCoachEngine(
        "device", null, emptyMap(), "Android", 35, "debug", null, null, false,
        CoachEngine.SubscriptionStatus(false, true, null, "NORMAL", false, "", ""),
        BottomHudButton.HOME, true, "en",
    )
    private val startFen = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"

    /** The script answers each event with one group per action list. */
    private suspend fun answer(): List<TypedActions> = withTimeout(60_000) { List(ActionTypes.values().size) { engine.typedActions.receive() } }

    /**
     * Returns the actions of the first GameActions group for PLAY. It throws if the answer has
     * none.
     */
    private fun List<TypedActions>.play() = filterIsInstance<TypedActions.GameActions>().first { it.gameScreenMode == GameScreenMode.PLAY }.actions

    /**
     * Launched in the caller's scope, so the send does not block the receives that follow.
     * runBlocking then waits for every launched send before the test returns.
     */
    private fun CoroutineScope.send(event: CoachEngine.Event) = launch {
        when (event) {
            is JsGlobalEvent -> engine.onGlobalEvent(event)
            is JsGameEvent -> engine.onGameEvent(event)
        }
    }

    @Test
    fun characterInitGivesCharacterInitialized() = runBlocking {
        engine.start()
        send(characterInit)
        val global = answer().filterIsInstance<TypedActions.GlobalActions>().single().actions
        assertEquals(CoachEngineInitialized(null), global.first())
    }

    @Test
    fun legalMoveGivesNewStateAndBotMove() = runBlocking {
        engine.start()
        // The init answer is drained so the next answer() reads the reply to the tab change.
        send(characterInit); answer()
        send(JsGlobalEvent.ActiveHudButtonChanged("GAME"))
        assertEquals(startFen, answer().play().filterIsInstance<GameAction.InitGame>().single().gameState.fen)

        send(JsGameEvent.Moved(GameScreenMode.PLAY, squareFromStr("e2"), squareFromStr("e4"), null, startFen))
        val afterMove = answer()
        // After a move, the first PLAY action is the updated game state.
        val state = (afterMove.play().first() as GameAction.UpdateGameState).gameState
        val fen = "rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq e3 0 1"
        assertEquals(fen, state.fen)
        assertEquals(listOf(MoveOnBoard(squareFromStr("e2"), squareFromStr("e4"), null)), state.movesHistory)
        // Black has 20 legal replies in this position.
        assertEquals(20, state.legalMoves.size)
        val engineActions = afterMove.filterIsInstance<TypedActions.ChessEngineActions>().first { it.gameScreenMode == GameScreenMode.PLAY }
        // The script asks the chess engine for black's move in the new position.
        assertEquals(fen, (engineActions.actions.single() as FetchBotMove).fen)

        // The engine result carries the bot's move e7e5 in its detailedResults JSON.
        send(JsGameEvent.ChessEngineResult(GameScreenMode.PLAY, fen, null, null, 1200, """{"move":"e7e5"}""", null))
        val botMove = answer().play().single() as GameAction.Move
        assertEquals(squareFromStr("e5"), botMove.to)
        // The move history now holds the player's move and the bot's move.
        assertEquals(2, botMove.gameStateAfterMove.movesHistory.size)
    }

    @Test
    fun eventsBeforeCharacterInitWaitAndTimeIsDropped() = runBlocking {
        engine.start()
        // Called directly, before the init. These calls return even though no answer has been
        // produced yet.
        engine.onGlobalEvent(JsGlobalEvent.ActiveHudButtonChanged("GAME"))
        engine.onGlobalEvent(JsGlobalEvent.Time)
        send(characterInit)
        // The init is answered first, even though it was sent last.
        assertEquals(CoachEngineInitialized(null), answer().filterIsInstance<TypedActions.GlobalActions>().single().actions.first())
        // The tab change held back before the init is answered next.
        assertEquals(startFen, answer().play().filterIsInstance<GameAction.InitGame>().single().gameState.fen)
        // Nothing else arrives within a second, so the Time event produced no answer.
        assertNull(withTimeoutOrNull(1_000) { engine.typedActions.receive() })
    }
}
