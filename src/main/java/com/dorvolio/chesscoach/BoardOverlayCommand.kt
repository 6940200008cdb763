/*
 * Commands that change the board overlay: add an arrow, highlight a square, clear arrows, or clear
 * them and add one.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Square

sealed class BoardOverlayCommand {
  data class AddArrow(val arrow: Arrow) : BoardOverlayCommand()
  data class AddSquareHighlight(val square: Square) : BoardOverlayCommand()
  object ClearArrows : BoardOverlayCommand()
  /**
   * Not a data class, so two instances holding equal arrows compare unequal.
   */
  class ClearArrowsAndAddCurrent(val arrow: Arrow) : BoardOverlayCommand()
}
