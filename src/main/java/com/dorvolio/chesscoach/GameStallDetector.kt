/*
 * Reports games that stall after a player move. For each move in an unfinished position it
 * launches a job that waits STALL_THRESHOLD (6000 ms), passes each recent coach engine log entry
 * to crashlytics, then reports a GameStallException carrying the FEN. Both interrupt and
 * onPlayerMove first make the same call on pendingDelayedTriggerJobs, which is part of every job's
 * launch context. The private message extension turns each entry into a timestamped line.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.variants.isOver
import com.dorvolio.chessboard.variants.standard.StandardPosition

import fb.i_2

import i6.y0_2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import nb.x1_2

import x9.b0_2

class GameStallDetector(
    private val crashlytics: f7.e,
    private val coachEngineLog: CoachEngineLog,
    moshi: b0_2,
) {
    fun interrupt() {
        y0_2.p(pendingDelayedTriggerJobs)
    }

    /**
     * Example message: "Stalled game (waiting over 6000ms for coach move) detected: " followed by
     * the FEN.
     */
    class GameStallException(
        fen: String,
    ) : RuntimeException("Stalled game (waiting over ${STALL_THRESHOLD}ms for coach move) detected: $fen")

    private val pendingDelayedTriggerJobs = i_2.g()
    private val gameStallDetectorContext = x1_2.f("GameStallDetector")

    suspend fun onPlayerMove(position: StandardPosition) {
        y0_2.p(pendingDelayedTriggerJobs)
        if (!position.isOver) {
            coroutineScope {
                launch(pendingDelayedTriggerJobs + gameStallDetectorContext) {
                    delay(STALL_THRESHOLD)
                    try {
                        // Forward the recent coach engine log to Crashlytics before reporting the stall
                        coachEngineLog.withEntries {
                            map { entry -> entry.message() }.forEach { msg ->
                                val core = crashlytics.a
                                // Each line is paired with the milliseconds between now and core.d
                                // before it is handed to controller.e_3.a.
                                val elapsed = System.currentTimeMillis() - core.d
                                val controller = core.g
                                controller.e_3.a(j7.o_2(controller, elapsed, msg))
                            }
                        }
                        crashlytics.a(GameStallException(position.fen))
                    } catch (e: Throwable) {
                        oc.a_2.a.e(e, "Failed to log information about a stalled game")
                    }
                }
            }
        }
    }

    private val eventAdapter by i_2.I { moshi.a(CoachEngine.Event::class.java) }
    private val actionAdapter by i_2.I { moshi.a(CoachEngine.Action::class.java) }

    /**
     * Locale.US keeps the timestamp text the same whatever the device locale is.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    private fun CoachEngineLog.LogEntry.message(): String {
        val timeString = dateFormatter.format(Date(timestamp))
        // Produces the formatted time, a space, then "ACTION" or "EVENT" and the JSON, shaped like
        // "yyyy-MM-dd HH:mm:ss.SSS ACTION {…}".
        return when (this) {
            is CoachEngineLog.LogEntry.Action -> {
                // State file updates keep only their collection id, and their data is replaced by
                // "…" rather than serialized.
                when (val a = action) {
                    is CoachEngine.Action.StateFileUpdate -> {
                        "ACTION { \"action\": \"state_file_update\", \"collection\": ${a.collection.id}, \"data\": \"…\" }"
                    }
                    else -> "ACTION ${actionAdapter.toJson(a)}"
                }
            }
            is CoachEngineLog.LogEntry.Event -> {
                // InitializeCoachEngine events likewise replace their state string with "…".
                when (val e = event) {
                    is CoachEngine.Event.InitializeCoachEngine -> {
                        "EVENT { \"what\": \"character_init\", \"stateString\": \"…\" }"
                    }
                    else -> "EVENT ${eventAdapter.toJson(e)}"
                }
            }
        }.let { s -> "$timeString $s" }
    }

    companion object {
        private const val STALL_THRESHOLD = 6000L
    }
}
