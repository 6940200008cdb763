/*
 * Wraps a BoardOverlayCommand as the only BoardEffect subtype defined here.
 */
package com.dorvolio.chesscoach

sealed class BoardEffect {
  data class BoardOverlayChange(val command: BoardOverlayCommand) : BoardEffect()
}
