/*
 * Declares a log of the coach engine's traffic: the JS global and game events it receives, and the
 * actions it emits for the chess engine, global handling, the data store, analytics and the game.
 * Each on* method takes one item of a kind that has a matching LogEntry subclass. withEntries
 * passes the entries as a List<LogEntry> to a caller's block.
 */
package com.dorvolio.chesscoach

interface CoachEngineLog {

    /**
     * One timestamped record. Each of the seven subclasses wraps exactly one of the event or
     * action kinds that the on* methods accept.
     */
    sealed class LogEntry {
        abstract val timestamp: Long

        class LogGlobalEvent(
            override val timestamp: Long,
            val event: CoachEngine.Event.JsGlobalEvent
        ) : LogEntry()

        class LogGameEvent(
            override val timestamp: Long,
            val event: CoachEngine.Event.JsGameEvent
        ) : LogEntry()

        class LogChessEngineAction(
            override val timestamp: Long,
            val action: CoachEngine.Action.ChessEngineAction
        ) : LogEntry()

        class LogGlobalAction(
            override val timestamp: Long,
            val action: CoachEngine.Action.GlobalAction
        ) : LogEntry()

        class LogDataStoreAction(
            override val timestamp: Long,
            val action: CoachEngine.Action.DataStoreAction
        ) : LogEntry()

        class LogAnalyticsAction(
            override val timestamp: Long,
            val action: CoachEngine.Action.AnalyticsAction
        ) : LogEntry()

        class LogGameAction(
            override val timestamp: Long,
            val action: CoachEngine.Action.GameAction
        ) : LogEntry()
    }

    suspend fun onGlobalEvent(event: CoachEngine.Event.JsGlobalEvent)
    suspend fun onGameEvent(event: CoachEngine.Event.JsGameEvent)

    suspend fun onGlobalAction(action: CoachEngine.Action.GlobalAction)
    suspend fun onChessEngineAction(action: CoachEngine.Action.ChessEngineAction)
    suspend fun onDataStoreAction(action: CoachEngine.Action.DataStoreAction)
    suspend fun onAnalyticsAction(action: CoachEngine.Action.AnalyticsAction)
    suspend fun onGameAction(action: CoachEngine.Action.GameAction)
    /**
     * The block is a plain function, so it cannot suspend while it reads the list.
     */
    suspend fun withEntries(block: (List<LogEntry>) -> Unit)
}
