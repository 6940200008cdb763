/*
 * Holds the pieces of a board that is ranksCount by filesCount, storing only occupied squares in a
 * map keyed by square index. Both accessors call check on each coordinate, so a square outside the
 * board throws IllegalStateException.
 */
package com.dorvolio.chesscoach.popups

import com.dorvolio.chessboard.Piece

class MiniBoardLayout(
    val ranksCount: Int,
    val filesCount: Int
) {
    private val squaresPieces: MutableMap<Int, Piece> = mutableMapOf()

    // Row-major index of a square.
    private fun indexFor(rankIndex: Int, fileIndex: Int): Int {
        // For example, rank 2 and file 3 on a board with 8 files gives index 19.
        return rankIndex * filesCount + fileIndex
    }

    fun addPieceAt(rankIndex: Int, fileIndex: Int, piece: Piece) {
        check(rankIndex in 0 until ranksCount)
        check(fileIndex in 0 until filesCount)

        // Adding to a square that is already occupied replaces its piece.
        squaresPieces[indexFor(rankIndex, fileIndex)] = piece
    }

    fun getPieceAt(rankIndex: Int, fileIndex: Int): Piece? {
        check(rankIndex in 0 until ranksCount)
        check(fileIndex in 0 until filesCount)

        return squaresPieces[indexFor(rankIndex, fileIndex)]
    }
}
