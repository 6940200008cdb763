/*
 * Runs KomodoChessEngine end to end in a host JUnit run and checks its answers. Each test builds
 * the engine through start(), which keeps the returned suspend function so that the @After hook
 * can stop it. The test then sends ChessEngineAction requests through results() and reads the JSON
 * in each ChessEngineResult. Exceptions that escape the engine's coroutines are caught by the
 * scope's handler and land in the failure future, so a test can wait for an error instead of
 * losing it. Move legality is checked by parsing the FEN and converting the engine's move string
 * against that position.
 */
package com.dorvolio.chesscoach

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvolio.chessboard.compengine.droidFishMoveToRawMove
import com.dorvolio.chessboard.variants.standard.parseFenToStandardPosition
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction
import com.dorvolio.chesscoach.CoachEngine.Event.JsGameEvent.ChessEngineResult
import com.dorvolio.chesscoach.chessExplanationEngine.AndroidCoroutineContextFactory
import com.dorvolio.chesscoach.userTracking.TrackingManager
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The app's chess engine (KomodoChessEngine and chessExplanationEngine) against the engine stand-in
 * stubs/engine/kt_engine.py (search by Debian's stockfish), installed as libkt.so in nativeLibraryDir
 * by HostRunner, the host's part.
 */
@RunWith(HostRunner::class)
@Config(application = Application::class)
class KomodoChessEngineTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val moshi = Moshi.Builder().build()
    /**
     * Completed by the scope's exception handler with the first uncaught exception. Later
     * completions are ignored, because a CompletableFuture can be completed only once.
     */
    private val failure = CompletableFuture<Throwable>()
    /**
     * SupervisorJob keeps one failing child from cancelling the others. The handler sends each
     * uncaught exception to failure rather than rethrowing it on a worker thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default +
        CoroutineExceptionHandler { _, e -> failure.complete(e) })
    /**
     * A dynamic proxy whose handler returns null for every TrackingManager call, so the engine's
     * tracking calls have no effect.
     */
    private val trackingManager = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(TrackingManager::class.java)) { _, _, _ -> null } as TrackingManager

    @After
    fun stop() = runBlocking {
        // Runs only if start() was called, since startedEngine stays null otherwise. The engine is
        // stopped before the scope is cancelled, so it handles StopEngine while its coroutines can
        // still run.
        startedEngine?.invoke(ChessEngineAction.StopEngine, GameScreenMode.PLAY)
        scope.cancel()
    }

    /**
     * Set by start() and read by stop().
     */
    private var startedEngine: (suspend (ChessEngineAction, GameScreenMode) -> ChessEngineResult?)? = null

    private fun start() = runBlocking {
        KomodoChessEngine(context, trackingManager, AndroidCoroutineContextFactory(CoroutineContextProvider()))
            .initChessEngine(scope).also { startedEngine = it }
    }

    /**
     * Each call starts a new engine and sends the requests one after another in order. Each result
     * is unwrapped with !!, so a null answer fails the test. The whole batch shares one 60 s
     * timeout.
     */
    private fun results(vararg requests: ChessEngineAction): List<ChessEngineResult> = start().let { engine ->
        runBlocking { withTimeout(60_000) { requests.map { engine(it, GameScreenMode.PLAY)!! } } }
    }

    private fun json(text: String): Map<*, *> = moshi.adapter(Map::class.java).fromJson(text)!!

    /**
     * A move counts as legal when droidFishMoveToRawMove returns non-null for the position parsed
     * from fen.
     */
    private fun isLegal(fen: String, move: String) =
        parseFenToStandardPosition(fen, false).droidFishMoveToRawMove(move) != null

    @Test
    fun botMoveIsLegalInThePosition() {
        val fen = "r1bqkbnr/pppp1ppp/2n5/4p3/2B1P3/5N2/PPPP1PPP/RNBQK2R b KQkq - 3 3"
        // single() also asserts that exactly one result came back.
        val result = results(ChessEngineAction.FetchBotMove(fen, 1400, "default", null)).single()
        assertEquals(1400, result.komodoElo)
        val move = json(result.detailedResults)["move"] as String
        assertTrue(result.detailedResults, isLegal(fen, move))
    }

    @Test
    fun analysisGivesScoreAndBestLine() {
        val start = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
        val fen = "rnbqkbnr/pppp1ppp/8/4p3/4P3/8/PPPP1PPP/RNBQKBNR w KQkq - 0 2"
        val result = results(
            ChessEngineAction.ChessEnginePushMovesAndAnalyzePositionRequest(start, fen, 20, 8, listOf("e2e4", "e7e5"))
        ).single()
        val adapter: JsonAdapter<List<UciInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UciInfo::class.java))
        val lines = adapter.fromJson(result.detailedResults)!!
        // MultiPV 5 from the app's start options, depth from the request
        assertEquals(listOf(1, 2, 3, 4, 5), lines.map { it.multipv })
        assertEquals(8, lines[0].depth)
        // The best line's score must lie between -300 and 300 inclusive, which fits a near-even
        // opening.
        assertTrue(lines[0].score in -300..300)
        // The first token of the principal variation is the move played from fen.
        assertTrue(result.detailedResults, isLegal(fen, lines[0].pv.split(" ").first()))
    }

    @Test
    fun analysisAskedAgainOfThePositionTheEngineHoldsAnalysesThatPosition() {
        val start = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
        val fen = "rnbqkbnr/pppppppp/8/4P3/8/3P4/PPP2PPP/RNBQKBNR b KQkq - 0 3"
        // Playing these five moves from start gives fen. The knight goes out and back to g8, and
        // e4-e5 plus d2-d3 leave black to move on move 3.
        val request = ChessEngineAction.ChessEnginePushMovesAndAnalyzePositionRequest(
            start, fen, 20, 8, listOf("e2e4", "g8f6", "e4e5", "f6g8", "d2d3"))
        val adapter: JsonAdapter<List<UciInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UciInfo::class.java))
        // The second request finds the engine at fen already; its best lines are black's moves there.
        results(request, request).map { adapter.fromJson(it.detailedResults)!! }.forEach { lines ->
            assertTrue(lines.toString(), lines.all { isLegal(fen, it.pv.split(" ").first()) })
        }
    }

    @Test
    fun openingBookAndPersonalityReachTheEngine() {
        val start = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"
        val afterE4 = "rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq - 0 1"
        // The two results come back in request order and are destructured into the move JSON and
        // the chat JSON.
        val (move, chat) = results(
            ChessEngineAction.FetchBotMove(start, 1200, "default", OpeningBook.BEGINNER),
            ChessEngineAction.FetchBotChat(start, afterE4, "white", Challenger.JULIO, listOf("e2e4")),
        ).map { json(it.detailedResults) }
        // the beginner book opens with e2e4 or d2d4
        assertEquals(true, move["book"])
        assertTrue(move.toString(), move["move"] in listOf("e2e4", "d2d4"))
        // Loads JULIO's personality JSON from raw resources. Its "chat" entry maps keys to lists
        // of phrases.
        val personality = context.resources.openRawResource(Challenger.JULIO.botFile).bufferedReader().use { json(it.readText()) }
        val phrases = (personality["chat"] as Map<*, *>).values.flatMap { it as List<*> }
        assertTrue(chat.toString(), chat["message"] in phrases)
    }

    @Test
    fun engineThatCannotStartReachesTheErrorPath() {
        // Removing the engine binary makes launching fail. start() still returns, and the error
        // arrives through failure; get throws TimeoutException if none arrives within 30 s.
        File(context.applicationInfo.nativeLibraryDir, "libkt.so").delete()
        start()
        val error = failure.get(30, TimeUnit.SECONDS)
        assertTrue(error is IllegalStateException)
        assertEquals("Could not start chess engine", error.message)
    }
}
