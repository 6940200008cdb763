/*
 * Keeps the most recent coach engine actions and events in memory, each stamped with the clock's
 * current time. Each callback wraps its input in the matching log entry type and appends it
 * through addEntry. addEntry drops the oldest entry once the list goes past its size limit. A
 * coroutine Mutex guards the list, so appends and reads through withEntries do not overlap.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action
import com.dorvolio.chesscoach.CoachEngine.Event
import com.dorvolio.chesscoach.CoachEngineLog.LogEntry
import com.dorvolio.chesscoach.CoachEngineLog.LogEntry.LogAnalyticsAction
import com.dorvolio.chesscoach.CoachEngineLog.LogEntry.LogChessEngineAction
import com.dorvolio.chesscoach.CoachEngineLog.LogEntry.LogDataStoreAction
import com.dorvolio.chesscoach.CoachEngineLog.LogEntry.LogGameAction
import com.dorvolio.chesscoach.CoachEngineLog.LogEntry.LogGameEvent
import com.dorvolio.chesscoach.CoachEngineLog.LogEntry.LogGlobalAction
import com.dorvolio.chesscoach.CoachEngineLog.LogEntry.LogGlobalEvent
import java.util.LinkedList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InMemoryCoachEngineLog(private val clock: Clock) : CoachEngineLog {
  private val mutex = Mutex()
  private val rollingLog = LinkedList<LogEntry>()

  private suspend fun addEntry(logEntry: LogEntry) {
    mutex.withLock {
      rollingLog.addLast(logEntry)
      // With LOG_SIZE of 50, adding the 51st entry removes the first one, so at most 50 are kept.
      // One removal is enough because entries arrive one at a time under the lock.
      if (rollingLog.size > LOG_SIZE) {
        rollingLog.removeAt(0)
      }
    }
  }

  override suspend fun onAnalyticsAction(action: Action.AnalyticsAction) {
    // clock.now is read before addEntry waits on the lock, so when callers compete, the list order
    // may differ from timestamp order.
    addEntry(LogAnalyticsAction(clock.now, action))
  }

  override suspend fun onChessEngineAction(action: Action.ChessEngineAction) {
    addEntry(LogChessEngineAction(clock.now, action))
  }

  override suspend fun onDataStoreAction(action: Action.DataStoreAction) {
    addEntry(LogDataStoreAction(clock.now, action))
  }

  override suspend fun onGameAction(action: Action.GameAction) {
    addEntry(LogGameAction(clock.now, action))
  }

  override suspend fun onGameEvent(event: Event.JsGameEvent) {
    addEntry(LogGameEvent(clock.now, event))
  }

  override suspend fun onGlobalAction(action: Action.GlobalAction) {
    addEntry(LogGlobalAction(clock.now, action))
  }

  override suspend fun onGlobalEvent(event: Event.JsGlobalEvent) {
    when (event) {
      Event.JsGlobalEvent.Time -> {
        // Time events are not logged
      }
      else -> addEntry(LogGlobalEvent(clock.now, event))
    }
  }

  override suspend fun withEntries(block: (List<LogEntry>) -> Unit) {
    mutex.withLock {
      // The block gets a copy taken under the lock and also runs under it. Mutex is not reentrant,
      // so a block that logs again here would suspend forever.
      block(rollingLog.toList())
    }
  }

  companion object {
    private const val LOG_SIZE = 50L
  }
}
