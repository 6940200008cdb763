/*
 * Runs chess-engine requests one at a time through a queue, processed by a loop on a
 * single-threaded coroutine context that owns one UCI engine. Startup waits until the app is
 * foregrounded, or runs at once under tests, and sends "uci" plus the start options. For each
 * queued request the loop asks the engine for the current FEN with "d" and lets the request build
 * options and commands from it. Engine output then goes back to the request until it reports it is
 * done. If the engine dies, the loop is cancelled and started again, up to a fixed limit, while
 * the public suspend methods only enqueue and await results.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import android.content.Context
import com.dorvolio.chesscoach.App
import com.dorvolio.chesscoach.Challenger
import com.dorvolio.chesscoach.OpeningBook
import com.dorvolio.chesscoach.runWhenAppForegrounded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// All handling of engine requests is done in a single-threaded fashion
class ChessEngineImpl(
    val startOptions: Map<String, Any?>,
    val scope: CoroutineScope,
    val coroutineContextFactory: CoroutineContextFactory,
    val uciEngineFactory: (onEngineDied: suspend () -> Unit) -> UciEngine,
    val context: Context,
) : ChessEngine {
    /**
     * Counts engine deaths and is never reset, so the limit covers the whole life of this
     * instance.
     */
    private var restartCounter = 0
    private var uciEngine: UciEngine? = null

    /**
     * Non-null while a loop exists; maybeStart uses it as the guard against starting a second
     * loop.
     */
    private var job: Job? = null
    private val queue = ChessEngineQueue()

    private val openingBooksStore = OpeningBooksStore(context)

    private val loadedBots = mutableListOf<Challenger>()

    init {
        if (App.isRunningTest.get()) {
            // When running tests, start now without waiting for the app to be foregrounded
            scope.launch {
                maybeStart()
            }
        } else {
            runWhenAppForegrounded(scope) {
                maybeStart()
            }
        }
    }

    /**
     * Does nothing if a loop already exists, or if the app is in the background outside tests; it
     * is called from init and from the engine-death callback.
     */
    private suspend fun maybeStart() {
        if (job != null) {
            return
        }
        if (!App.isAppForegrounded.get() && !App.isRunningTest.get()) {
            return
        }

        queue.start()
        job = scope.launch(coroutineContextFactory.newSingleThreadedContext(scope, "chess_engine_loop")) {
            // This lambda runs when the engine dies. On the 31st death it throws; otherwise it
            // cancels the current loop and clears job so that maybeStart passes its guard and
            // builds a fresh engine and loop.
            val engine = uciEngineFactory {
                restartCounter++
                if (restartCounter > MAX_TIMES_TO_CREATE_ENGINE) {
                    val message =
                        "Chess engine was recreated $restartCounter times, will crash the whole app"
                    throw IllegalStateException(message)
                }
                job?.cancel()
                job = null
                maybeStart()
            }
            uciEngine = engine
            engine.send("uci")
            for ((name, value) in startOptions) {
                engine.send("setoption name $name value $value")
            }
            while (isActive) {
                queue.processNextItem { req ->
                    // Prepare board state
                    engine.send("d")
                    // Stays null if the lines end without a "FEN:" line, and the request then gets
                    // an empty string.
                    var boardState: String? = null
                    for (line in engine.lines) {
                        val result = handleDiCommand(ChessEngineLine(line))
                        if (result.second) {
                            boardState = result.first
                            break
                        }
                    }
                    val uciReq: UciRequest = req.uciRequest(boardState.orEmpty())

                    // Submit uciOptions
                    for ((name, value) in uciReq.uciOptions) {
                        // A null value sends the option without a value part, the UCI form for
                        // button options.
                        if (value == null) {
                            engine.send("setoption name $name")
                        } else {
                            engine.send("setoption name $name value $value")
                        }
                    }

                    // Submit uciCommands
                    for (cmd in uciReq.uciCommands) {
                        engine.send(cmd)
                    }

                    for (item in engine.lines) {
                        // Lines are handed to the request until it returns true, which ends this
                        // request and lets the loop take the next one.
                        if (req.handleUciLine(ChessEngineLine(item))) return@processNextItem
                    }
                }
            }
        }
    }

    /**
     * Returns the data of a "FEN:" line paired with true, and otherwise null with false, which
     * tells the caller when to stop reading.
     */
    private fun handleDiCommand(cmd: ChessEngineLine): Pair<String?, Boolean> {
        return if (cmd.command() == "FEN:") {
            Pair(cmd.data(), true)
        } else {
            Pair(null, false)
        }
    }

    override suspend fun fetchBotMove(
        fen: String,
        komodoElo: Int,
        personality: String,
        book: OpeningBook?,
        uciOptions: Map<String, Any>,
    ): String {
        return queue.enqueue(
            RequestFetchBotMove(
                fen,
                komodoElo,
                personality,
                book,
                uciOptions,
                openingBooksStore,
            )
        ).await()
    }

    override suspend fun pushMovesAndAnalyzePosition(
        fen: String,
        initialFen: String,
        moves: List<String>,
        uciOptions: Map<String, Any>,
    ): String {
        return queue.enqueue(
            RequestAnalyzePosition(
                initialFen,
                fen,
                moves,
                uciOptions,
            )
        ).await()
    }

    override suspend fun fetchBotChat(
        initialFen: String,
        fen: String,
        userColor: String,
        bot: Challenger,
        moves: List<String>,
    ): String {
        val ret = queue.enqueue(
            RequestFetchBotChat(context, loadedBots, initialFen, fen, bot, userColor, moves)
        ).await()
        // The bot is added only after the request completes, so the list given to the request
        // holds bots from earlier chat calls; the same bot can be added more than once.
        loadedBots.add(bot)
        return ret
    }

    /**
     * The job is cancelled but not cleared, so maybeStart will not start a new loop after this.
     */
    override suspend fun stopEngine() {
        job?.cancel()
        uciEngine?.kill()
    }

    companion object {
        private const val MAX_TIMES_TO_CREATE_ENGINE = 30
    }
}
