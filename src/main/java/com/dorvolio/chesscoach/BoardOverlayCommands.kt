/*
 * Turns a coach engine DrawShape action into a cold flow. Type "add" emits AddArrow, "only" emits
 * ClearArrowsAndAddCurrent, and any other type logs a warning and emits nothing. The body runs
 * again on every collect.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.SquareFromStringHelper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

internal fun CoachEngine.Action.GameAction.DrawShape.toBoardOverlayCommands(): Flow<BoardOverlayCommand> {
  return flow {
    when (type) {
      "add" -> getArrow()?.let { emit(BoardOverlayCommand.AddArrow(it)) }
      "only" -> getArrow()?.let { emit(BoardOverlayCommand.ClearArrowsAndAddCurrent(it)) }
      else -> Timber.w(UnsupportedOperationException("Unsupported 'draw_shape' received: ${this@toBoardOverlayCommands}"))
    }
  }
}

private fun CoachEngine.Action.GameAction.DrawShape.getArrow(): Arrow? {
  // If either square string fails to parse, the result is null, and the flow completes without
  // emitting.
  val from = SquareFromStringHelper.squareFromStrOrNull(this.from) ?: return null
  val to = SquareFromStringHelper.squareFromStrOrNull(this.to) ?: return null
  return Arrow(from, to, color)
}
