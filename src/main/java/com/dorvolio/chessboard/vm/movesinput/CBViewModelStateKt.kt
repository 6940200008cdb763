/*
 * Builds hint arrows for moves, either from a move written in coordinates or from a raw move and
 * the position it is played in.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.compengine.getFromSquare
import com.dorvolio.chessboard.compengine.getToSquare
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.Position
import kotlin.math.abs

fun hintArrowFromMoveInCoordinates(moveInCoordinates: String) : HintArrow {
    val arrowFrom = getFromSquare(moveInCoordinates)
    val arrowTo = getToSquare(moveInCoordinates)
    // Any move that is neither along a line nor along a diagonal counts as a knight move. For
    // example, g1 to f3 changes rank by 2 and file by 1, so it is flagged.
    val isKnightMove = arrowFrom.rank != arrowTo.rank && arrowFrom.file != arrowTo.file &&
            abs(arrowFrom.rank.row - arrowTo.rank.row) != abs(arrowFrom.file.column - arrowTo.file.column)

    return HintArrow(arrowFrom, arrowTo, isKnightMove)
}

fun hintArrowFromPosition(move: RawMove, positionBefore: Position<*>): HintArrow {
    // a castle whose from and to squares match is drawn towards the rook
    if (move.fromSquare() == move.toSquare() && move is StandardCastleMove) {
        return HintArrow(move.fromSquare(), move.rookFrom, false)
    }

    // The knight check reads the piece on the from square before the move. An empty square gives a
    // null kind and so false.
    val isKnightMove = positionBefore.board[move.fromSquare()]?.kind == PieceKind.KNIGHT
    return HintArrow(move.fromSquare(), move.toSquare(), isKnightMove)
}
