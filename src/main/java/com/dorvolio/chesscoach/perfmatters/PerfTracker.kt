/*
 * Measures how long paired app events take, such as app start to splash, activity ready and first
 * state, a remote config fetch, a chess engine request, the coach's reply to a player move, and an
 * empty lessons screen. Each pair is opened by `mark` on one of five registries, which starts a
 * Firebase Performance trace and records the clock time. It is closed by `measurementSince`, which
 * stops that trace and returns the elapsed milliseconds. Most results then go to `PerfLogger`
 * through `log`. A close with no matching open returns null, and the close is skipped silently.
 */
package com.dorvolio.chesscoach.perfmatters

import com.dorvolio.chessboard.san.convertRawMoveToSAN
import com.dorvolio.chessboard.variants.isOver
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chesscoach.CoachEngine
import com.dorvolio.chesscoach.userTracking.TrackingManager
import com.google.firebase.perf.metrics.Trace

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

class PerfTracker(
    private val trackingManager: TrackingManager,
    private val clock: PerfClock,
    private val logger: PerfLogger,
) {
    private companion object {
        private const val APP_ACTIVITY_READY = "activity_ready" // app start to main activity ready
        private const val APP_INITIAL_STATE_DISPLAYED = "initial_state_displayed" // app start to first state displayed
        private const val APP_INITIAL_STATE_LOADED = "initial_state_loaded" // app start to initial state loaded
        private const val APP_SPLASH_SCREEN_DISPLAYED = "splash_screen_displayed" // app start to splash screen shown
        private const val CHESS_ENGINE = "chess_engine" // request to chess engine until its result
        private const val COACH_ANSWER = "coach_answer" // player move to the coach's answer
        private const val COACH_MOVE = "coach_move" // player move to the coach's own move
        private const val REMOTE_CONFIG_FETCH_DURATION = "remote_config_fetch_duration" // remote config fetch start to completion
        private const val EMPTY_LESSONS_SHOWN_DURATION = "empty_lessons_shown_duration" // empty lessons screen shown until the duration is requested
        private const val SPLASH_SCREEN_DURATION = "splash_screen_duration" // splash screen shown until first state displayed
    }

    /**
     * Each registry has its own map and lock, so clearing startup or game marks leaves pending
     * engine, lesson and remote config marks alone.
     */
    private val komodoRegistry = PerfRegistry()
    private val appStartupRegistry = PerfRegistry()
    private val gameRegistry = PerfRegistry()
    private val lessonRegistry = PerfRegistry()
    private val remoteConfigRegistry = PerfRegistry()

    data class PerfMarker(
        val firebaseTrace: Trace,
        val startedAt: Long, // elapsed realtime of the clock when the mark was made
    )

    /**
     * This is an inner class so it can reach the outer tracker's `trackingManager` and `clock`;
     * the mutex serializes every read and write of `marks` across coroutines.
     */
    inner class PerfRegistry {
        private val mutex = Mutex()
        private val marks: MutableMap<Any, PerfMarker> = mutableMapOf()

        // Lists compare element by element, so a close matches only when the name and every tag
        // equal those given to `mark`. For example, `(CHESS_ENGINE, request)` matches only a
        // request that is `equals` to the one marked.
        private fun key(traceName: String, tags: Array<out Any>): List<Any> {
            return listOf<Any>(traceName, *tags)
        }

        suspend fun clear() = mutex.withLock {
            marks.clear()
        }

        // Marking a key that is already pending replaces the stored marker, so a later close
        // measures from the newest mark.
        suspend fun mark(traceName: String, vararg tags: Any): Trace = mutex.withLock {
            trackingManager.firebasePerformance
            val marker = PerfMarker(
                firebaseTrace = trackingManager.firebasePerformance.newTrace(traceName),
                startedAt = clock.elapsedRealtimeMs,
            )
            val key = key(traceName, tags)
            marks[key] = marker
            marker.firebaseTrace.start()
            return@withLock marker.firebaseTrace
        }

        // The marker is removed before measuring, so each mark yields at most one duration. For
        // example, a mark at 1000 ms closed at 1450 ms returns 450, and a second close returns
        // null.
        suspend fun measurementSince(traceName: String, vararg tags: Any): Long? = mutex.withLock {
            val key = key(traceName, tags)
            val marker = marks.remove(key) ?: return@withLock null
            marker.firebaseTrace.stop()
            return@withLock clock.elapsedRealtimeMs - marker.startedAt
        }
    }

    /**
     * `last_move` is null when the history is empty; if SAN conversion throws, the error is logged
     * and the raw move is sent instead.
     */
    private fun StandardPosition.asPerfMetadata(): Map<String, Any?> {
        return mapOf(
            "fen" to this.fen,
            "last_move" to this.history.lastOrNull()?.let { lastMove ->
                try {
                    "SAN: " + lastMove.convertRawMoveToSAN()
                } catch (e: Throwable) {
                    Timber.e(e, "Could not convert move to SAN")
                    "RAW: " + lastMove.move
                }
            }
        )
    }

    private fun log(
        elapsed: Long,
        action: String,
        metadata: Map<String, Any?> = emptyMap(),
    ) {
        logger.logPerformance(action, metadata, elapsed)
    }

    /**
     * This consumes the pending mark, so only the first call after `onEmptyLessonsScreenShown`
     * returns a value and logs it.
     */
    suspend fun getEmptyLessonsShownDuration(): Long? {
        val elapsed = lessonRegistry.measurementSince(EMPTY_LESSONS_SHOWN_DURATION)
        if (elapsed != null) {
            log(elapsed, EMPTY_LESSONS_SHOWN_DURATION)
        }
        return elapsed
    }

    /**
     * This consumes the splash mark without logging it, so a later `onFirstStateDisplayed` finds
     * nothing to log for the splash duration.
     */
    suspend fun getSplashScreenDuration(): Long? {
        return appStartupRegistry.measurementSince(SPLASH_SCREEN_DURATION)
    }

    // drops all pending app startup measurements
    suspend fun interruptAppLaunchMeasurements() {
        appStartupRegistry.clear()
    }

    suspend fun interruptGameMeasurement() {
        gameRegistry.clear()
    }

    /**
     * The offsets turn one measured span into three milestones. For example, with an elapsed time
     * of 800 and `startedAt` 100, `inflatedAt` 150 and `trackedAt` 300, `activity_started` is 800
     * - 200 = 600, `activity_layout_inflated` is 800 - 150 = 650 and `activity_ready` is 800. Only
     * the differences between the three arguments are used, so they just need a shared time base.
     */
    suspend fun onActivityStarted(startedAt: Long, inflatedAt: Long, trackedAt: Long) {
        val elapsedFromStartToTrackedAt = appStartupRegistry.measurementSince(APP_ACTIVITY_READY) ?: return
        log(elapsedFromStartToTrackedAt - (trackedAt - startedAt), "activity_started")
        log(elapsedFromStartToTrackedAt - (trackedAt - inflatedAt), "activity_layout_inflated")
        log(elapsedFromStartToTrackedAt, APP_ACTIVITY_READY)
    }

    /**
     * The two startup intervals come from the caller's timestamps. The four marks start at the
     * clock's current time, not at `startAt`, and the startup callbacks below return early unless
     * this call has run first.
     */
    suspend fun onAppStart(startAt: Long, setupAt: Long, migratedAt: Long) {
        log(setupAt - startAt, "app_ready")
        log(migratedAt - setupAt, "app_migrations")

        appStartupRegistry.mark(APP_SPLASH_SCREEN_DISPLAYED)
        appStartupRegistry.mark(APP_ACTIVITY_READY)
        appStartupRegistry.mark(APP_INITIAL_STATE_LOADED)
        appStartupRegistry.mark(APP_INITIAL_STATE_DISPLAYED)
    }

    /**
     * The request object itself is the tag, so `onChessEngineResult` has to receive an equal
     * request for the trace to be found.
     */
    suspend fun onChessEngineRequest(request: CoachEngine.Action.ChessEngineAction) {
        val trace = komodoRegistry.mark(CHESS_ENGINE, request)
        when (request) {
            is CoachEngine.Action.ChessEngineAction.ChessEnginePushMovesAndAnalyzePositionRequest -> {
                trace.putAttribute("komodo", "${request.komodoLevel}/${request.komodoDepth}")
                trace.putAttribute("moves", request.moves.toString())
                trace.putAttribute("fen", request.initialFen)
            }

            is CoachEngine.Action.ChessEngineAction.FetchBotMove -> {
                trace.putAttribute("komodo", request.komodoElo.toString())
                trace.putAttribute("fen", request.fen)
            }

            is CoachEngine.Action.ChessEngineAction.FetchBotChat -> {
                trace.putAttribute("initialFen", request.initialFen)
                trace.putAttribute("fen", request.fen)
                trace.putAttribute("botName", request.bot.id)
                trace.putAttribute("userColor", request.userColor)
                trace.putAttribute("moves", request.moves.toString())
            }

            CoachEngine.Action.ChessEngineAction.StopEngine -> {
                // no attributes
            }
        }
    }

    /**
     * The metadata mirrors the attributes set on the trace in `onChessEngineRequest`, so the log
     * carries the same context as the Firebase trace.
     */
    suspend fun onChessEngineResult(request: CoachEngine.Action.ChessEngineAction) {
        val elapsed = komodoRegistry.measurementSince(CHESS_ENGINE, request) ?: return
        val metadata = when (request) {
            is CoachEngine.Action.ChessEngineAction.ChessEnginePushMovesAndAnalyzePositionRequest -> {
                mapOf(
                    "komodo" to "${request.komodoLevel}/${request.komodoDepth}",
                    "moves" to request.moves.toString(),
                    "fen" to request.initialFen
                )
            }

            is CoachEngine.Action.ChessEngineAction.FetchBotMove -> {
                mapOf(
                    "komodo" to request.komodoElo.toString(),
                    "fen" to request.fen
                )
            }

            is CoachEngine.Action.ChessEngineAction.FetchBotChat -> {
                mapOf(
                    "initialFen" to request.initialFen,
                    "fen" to request.fen,
                    "botName" to request.bot.id,
                    "userColor" to request.userColor,
                    "moves" to request.moves.toString()
                )
            }

            CoachEngine.Action.ChessEngineAction.StopEngine -> {
                emptyMap()
            }
        }
        log(elapsed, CHESS_ENGINE, metadata)
    }

    /**
     * The key is the position given to `onPlayerMove`, so this logs only when the coach answers
     * the same position that the player's move produced.
     */
    suspend fun onCoachAnswer(position: StandardPosition) {
        val elapsed = gameRegistry.measurementSince(COACH_ANSWER, position) ?: return
        log(elapsed, COACH_ANSWER, position.asPerfMetadata())
    }

    suspend fun onCoachMove(fromPosition: StandardPosition) {
        val elapsed = gameRegistry.measurementSince(COACH_MOVE, fromPosition) ?: return
        log(elapsed, COACH_MOVE, fromPosition.asPerfMetadata())
    }

    suspend fun onEmptyLessonsScreenShown() {
        lessonRegistry.mark(EMPTY_LESSONS_SHOWN_DURATION)
    }

    /**
     * Both spans end here: splash shown to first state, if the splash mark is still pending, and
     * app start to first state.
     */
    suspend fun onFirstStateDisplayed() {
        appStartupRegistry.measurementSince(SPLASH_SCREEN_DURATION)?.let {
            log(it, SPLASH_SCREEN_DURATION)
        }
        appStartupRegistry.measurementSince(APP_INITIAL_STATE_DISPLAYED)?.let {
            log(it, APP_INITIAL_STATE_DISPLAYED)
        }
    }

    suspend fun onInitialStateLoaded() {
        val elapsed = appStartupRegistry.measurementSince(APP_INITIAL_STATE_LOADED) ?: return
        log(elapsed, APP_INITIAL_STATE_LOADED)
    }

    /**
     * Clearing first drops the marks of any earlier move that is still waiting for an answer, so
     * only the latest player move is measured. When the game is over, no marks are opened.
     */
    suspend fun onPlayerMove(resultingPosition: StandardPosition) {
        gameRegistry.clear()
        if (resultingPosition.isOver) return
        val fullMove = resultingPosition.moveCounter.fullMoveNumber
        // The coach's answer and its move share the position tag but differ by name, so each one
        // can be closed on its own.
        gameRegistry.mark(COACH_ANSWER, resultingPosition)
            .putAttribute("full_move", fullMove.toString())
        gameRegistry.mark(COACH_MOVE, resultingPosition)
            .putAttribute("full_move", fullMove.toString())
    }

    suspend fun onRemoteConfigFetchComplete() {
        val elapsed = remoteConfigRegistry.measurementSince(REMOTE_CONFIG_FETCH_DURATION) ?: return
        log(elapsed, REMOTE_CONFIG_FETCH_DURATION)
    }

    suspend fun onRemoteConfigFetchStarted() {
        remoteConfigRegistry.mark(REMOTE_CONFIG_FETCH_DURATION)
    }

    /**
     * This closes the app start to splash span and then opens the splash duration. That duration
     * is closed by `onFirstStateDisplayed` or by `getSplashScreenDuration`, whichever runs first.
     */
    suspend fun onSplashScreenShown() {
        appStartupRegistry.measurementSince(APP_SPLASH_SCREEN_DISPLAYED)?.let {
            log(it, APP_SPLASH_SCREEN_DISPLAYED)
        }
        appStartupRegistry.mark(SPLASH_SCREEN_DURATION)
    }
}
