/*
 * Adapts an engine started by a launcher to ChessEngineFactory. initChessEngine starts one engine
 * in the given scope and returns a suspend function that sends each ChessEngineAction to the
 * matching engine call. That function wraps the returned info list, the request's fen and the
 * current GameScreenMode into a ChessEngineResult. Engine options fixed for each instance go to
 * the launcher, while Skill and the continuation depths travel with each analysis request. The
 * returned function closes over the started engine, so every action sent through it reaches that
 * same engine.
 */
package com.dorvolio.chesscoach

import android.content.Context
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.ChessEnginePushMovesAndAnalyzePositionRequest
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.FetchBotChat
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.FetchBotMove
import com.dorvolio.chesscoach.CoachEngine.Action.ChessEngineAction.StopEngine
import com.dorvolio.chesscoach.chessExplanationEngine.ChessEngine
import com.dorvolio.chesscoach.chessExplanationEngine.ChessEngineLauncherImpl
import com.dorvolio.chesscoach.chessExplanationEngine.CoroutineContextFactory
import com.dorvolio.chesscoach.userTracking.TrackingManager
import kotlinx.coroutines.CoroutineScope

/**
 * The context, tracking manager and coroutine context factory are only handed on to the launcher,
 * not kept as properties.
 */
class KomodoChessEngine(
    context: Context,
    trackingManager: TrackingManager,
    coroutineContextFactory: CoroutineContextFactory,
) : ChessEngineFactory {

    /**
     * These options are built into the launcher once per instance, so every engine it starts gets
     * them; per-request values are passed separately below.
     */
    private val engineLauncher = ChessEngineLauncherImpl(
        mapOf(
            "Ponder" to false,
            "Contempt" to 0,
            "Threads" to 1,
            "Hash" to 4,
            "Table Memory" to 4,
            "MultiPV" to 5,
            "DefaultNumVariations" to 5,
            "HandleContinuations" to true,
            "HandleNullMoveContinuations" to true,
            "DefaultNumNullMoveVariations" to 5,
            "ServeCommandV2" to true,
            "SkillCompatibility" to false,
            "SerializeBoardEvents" to true,
            "ClassificationV3" to true,
        ),
        context,
        trackingManager,
        coroutineContextFactory,
    )
    private val komodoChessEngineResultsProcessor = KomodoChessEngineResultsProcessor()

    /**
     * Sends one action to the engine and packs its answer, returning null only for StopEngine.
     */
    private suspend fun chessEngineRequest(
        request: CoachEngine.Action.ChessEngineAction,
        engine: ChessEngine,
        gameScreenMode: GameScreenMode,
    ): CoachEngine.Event.JsGameEvent.ChessEngineResult? {
        return when (request) {
            is ChessEnginePushMovesAndAnalyzePositionRequest -> {
                val fen = request.fen
                val komodoLevel = request.komodoLevel
                val komodoDepth = request.komodoDepth
                // The requested depth drives both continuation depths, so a request with depth 12
                // sets both to 12 alongside its Skill level.
                val infoList = engine.pushMovesAndAnalyzePosition(
                    fen,
                    request.initialFen,
                    request.moves,
                    mapOf(
                        "Skill" to komodoLevel,
                        "HandleContinuationsDepth" to komodoDepth,
                        "HandleNullMoveContinuationsDepth" to komodoDepth,
                    )
                )
                // Each branch fills only the result fields it has; here that is depth and level,
                // with null for elo and bot.
                CoachEngine.Event.JsGameEvent.ChessEngineResult(
                    gameScreenMode,
                    fen,
                    komodoDepth,
                    komodoLevel,
                    null,
                    infoList,
                    null
                )
            }
            is FetchBotMove -> {
                val fen = request.fen
                val komodoElo = request.komodoElo
                // No per-call options are sent for bot moves; the engine gets the Elo, personality
                // and book instead.
                val infoList = engine.fetchBotMove(
                    fen,
                    komodoElo,
                    request.personality,
                    request.book,
                    emptyMap()
                )
                CoachEngine.Event.JsGameEvent.ChessEngineResult(
                    gameScreenMode,
                    fen,
                    null,
                    null,
                    komodoElo,
                    infoList,
                    null
                )
            }
            is FetchBotChat -> {
                val fen = request.fen
                val bot = request.bot
                // Argument order differs from the analysis call, with initialFen placed before fen
                // here.
                val infoList = engine.fetchBotChat(
                    request.initialFen,
                    fen,
                    request.userColor,
                    bot,
                    request.moves
                )
                // Only the bot is carried back, so a chat result has null depth, level and elo.
                CoachEngine.Event.JsGameEvent.ChessEngineResult(
                    gameScreenMode,
                    fen,
                    null,
                    null,
                    null,
                    infoList,
                    bot
                )
            }
            // StopEngine is matched by value rather than by type; the engine is stopped and no
            // result event is produced.
            StopEngine -> {
                engine.stopEngine()
                null
            }
        }
    }

    /**
     * Starts the engine once and returns a closure bound to it, so callers must keep that function
     * and reuse it for later actions.
     */
    override suspend fun initChessEngine(
        scope: CoroutineScope,
    ): suspend (CoachEngine.Action.ChessEngineAction, GameScreenMode) -> CoachEngine.Event.JsGameEvent.ChessEngineResult? {
        val engine = engineLauncher.startChessEngine(scope)

        return { request, gameScreenMode ->
            chessEngineRequest(request, engine, gameScreenMode)
        }
    }
}
