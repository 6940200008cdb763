/*
 * Turns one ChessBoardStateHolder into separate values for the board painters and input handling.
 * Each companion function asks the holder for its state again and returns a single field, so a
 * value shows the state at the time of that call, not a cached copy. Annotations such as
 * HighlightedSquares and HighlightedMoves mark which painter input each function provides.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chessboard.vm.movesinput.CBPieceDragData
import com.dorvolio.chessboard.vm.movesinput.SquareToHighlightWithColor
import com.dorvolio.chesscoach.AppSettings
import com.dorvolio.chesscoach.HighlightedSquare
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter

abstract class ChessBoardStateModule {

    companion object {

        @BlackSquaresBoardPainter.ChessBoardAppSettingsProvider
        fun appSettings(holder: ChessBoardStateHolder): AppSettings = holder.getChessBoardState().settings

        fun legalMoves(holder: ChessBoardStateHolder): Set<LegalMove> = holder.getChessBoardState().legalMoves

        @HighlightedSquaresPainter.HighlightedSquares
        fun highlightedSquares(holder: ChessBoardStateHolder): List<HighlightedSquare> {
            return holder.getChessBoardState().highlightedSquares
        }

        /**
         * Returns the state's lastMoveHighlightedSquares, so the moves-highlight painter receives
         * the last-move squares together with their colours.
         */
        @CBViewMovesHighlightWithColorPainter.HighlightedMoves
        fun highlightedCustomMovesWithColor(holder: ChessBoardStateHolder): List<SquareToHighlightWithColor> {
            return holder.getChessBoardState().lastMoveHighlightedSquares
        }

        fun dragData(holder: ChessBoardStateHolder): CBPieceDragData = holder.getChessBoardState().dragData

        /**
         * Reads the flag fresh each time, so a caller sees interaction switch on or off as soon as
         * the holder's state changes.
         */
        fun isBoardInteractionEnabled(holder: ChessBoardStateHolder): Boolean {
            return holder.getChessBoardState().isBoardInteractionEnabled
        }

        fun hintArrows(holder: ChessBoardStateHolder): BoardArrows = holder.getChessBoardState().hintArrows
    }
}
