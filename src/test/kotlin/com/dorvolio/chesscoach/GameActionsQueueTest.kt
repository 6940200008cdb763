/*
 * Drives a GameActionsQueue with a Say followed by a Move and watches the GameEvents it sends,
 * through a callback, into a channel. The queue passes the Say on at once but holds the Move back.
 * The Move is released only after the speech engine has been handed the phrase and asked to say
 * it, and the phrase's translation completes. The test plays the engine loop's part by calling the
 * queue's speech engine directly, then reads events until the Move comes out.
 */
package com.dorvolio.chesscoach

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvolio.chessboard.SquareFromStringHelper.squareFromStr
import com.dorvolio.chesscoach.CoachEngine.Action.GameAction
import com.dorvolio.chesscoach.remoteConfig.AndroidRemoteConfigManager
import com.dorvolio.chesscoach.speech.SoundVolume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameActionsQueueTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aSayHoldsTheMovesAfterItUntilItsPhraseIsTranslated() = runBlocking {
        // SupervisorJob keeps one failing child from cancelling the others in the scope handed to
        // the queue.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // An unlimited channel lets the callback's trySend always succeed, whatever thread the
        // queue sends from.
        val events = Channel<GameEvent>(Channel.UNLIMITED)
        val queue = GameActionsQueue(
            scope,
            GameScreenMode.PLAY,
            { event -> events.trySend(event) },
            false,
            speechMediaPlayerCoroutineContext = newSingleThreadContext("SpeechMediaPlayer"),
            apiRequestManager = null,
            context = app,
            soundVolume = object : SoundVolume { override fun deviceVolume() = 0f },
        )
        val opponent = OpponentCoach(Coach.WHITE_MALE)
        // Id 7 ties the later speech-engine calls to this Say.
        val say = GameAction.Say(7, "Let's play.", "Let's play.", false, opponent, TranslationLocale.EN, null)
        // This is the state the Move carries: the position after e2-e4 with e3 as the en passant
        // square, and the standard start as the initial FEN.
        val afterMove = InitGameState(
            "player", "character", emptyList(), emptyList(), emptyMap(), false,
            "rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq e3 0 1",
            "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1",
            false, false, false,
        )
        val move = GameAction.Move(squareFromStr("e2"), squareFromStr("e4"), null, afterMove)
        // Each wait for an event fails after ten seconds rather than hanging the test.
        suspend fun next() = withTimeout(10_000) { events.receive() }

        queue.didGetActions(listOf(say, move))
        // The Say is reported twice: first as received, then as a game action passed on.
        assertEquals(GameEvent.ReceivedSayAction(GameScreenMode.PLAY, say), next())
        assertEquals(GameEvent.CoachEngineGameActionReceived(say, GameScreenMode.PLAY), next())
        // Half a second with no event shows that the Move is held back behind the Say.
        assertNull(withTimeoutOrNull(500) { events.receive() })

        // The engine loop's part: the phrase reaches the speech engine, and the Say asks for it.
        queue.speechEngine.handleReceivedSayAction(
            say.id, say.plainLine, say.line, false, opponent, TranslationLocale.EN, null, TranslationLocale.EN,
            false, app, GameScreenMode.PLAY, BottomHudButton.GAME, RemoteConfigState(AndroidRemoteConfigManager().config),
        )
        queue.speechEngine.wantToSay(say.id)
        // The phrase's pronunciation (none here) may end before or after the move goes out.
        val afterSay = mutableListOf(next())
        // Events are gathered until the next game action, whatever came in between.
        while (afterSay.last() !is GameEvent.CoachEngineGameActionReceived) afterSay += next()
        // The translation completes before the held Move goes out.
        assertTrue(afterSay.first() is GameEvent.PhraseTranslationComplete)
        assertEquals(GameEvent.CoachEngineGameActionReceived(move, GameScreenMode.PLAY), afterSay.last())
        // The test owns the scope, so it cancels it after the queue stops, leaving no coroutines
        // running past the test.
        queue.shutdown()
        scope.cancel()
    }
}
