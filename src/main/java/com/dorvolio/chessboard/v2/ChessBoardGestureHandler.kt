/*
 * A gesture listener that also holds the drag UI, the selection and action listeners and the
 * allowed-moves setting, and is told about position changes and cancelled promotions.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.Position

interface ChessBoardGestureHandler : ChessBoardGestureListener {

    var chessboardDragUi: ChessBoardDragUi?

    var selectionListener: ChessBoardSelectionListener?

    var actionListener: ChessBoardActionListener?

    var allowedMovesSetting: AllowedMovesSetting

    fun onPositionChanged(position: Position<*>)

    fun onPromotionCancelled(pawnSquare: Square)
}
