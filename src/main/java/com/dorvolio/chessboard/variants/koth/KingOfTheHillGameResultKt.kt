/*
 * Detects the King of the Hill win: a king on d4, d5, e4 or e5 ends the game. The result is
 * reported from the side to move's point of view.
 */
package com.dorvolio.chessboard.variants.koth

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.SquareSet

private val middleSquares = arrayOf(
    SquareSet.square(BoardFile.D, BoardRank.R5),
    SquareSet.square(BoardFile.E, BoardRank.R5),
    SquareSet.square(BoardFile.D, BoardRank.R4),
    SquareSet.square(BoardFile.E, BoardRank.R4),
)

private fun Board.isKingInMiddle(): Boolean {
    return middleSquares.any {
        get(it)?.kind == PieceKind.KING
    }
}

fun KingOfTheHillPosition.isKingInMiddleGameResult(): KingOfTheHillGameResult? {
    return if (board.isKingInMiddle()) {
        // Any king on a central square counts, whichever its colour. The win goes to the side that
        // is not to move, which is the side that just moved.
        KingOfTheHillGameResult.reachingMiddleWinFor(sideToMove.other())
    } else {
        null
    }
}
