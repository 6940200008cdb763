/*
 * Builds every game square once, top rank first, and hands out those same instances by file and
 * rank lookup.
 */
package com.dorvolio.chessboard

/**
 * All game squares of the chessboard.
 */
public object SquareSet {

    public const val BOARD_SIZE: Int = 8

    public const val SQUARES_CNT: Int = BOARD_SIZE * BOARD_SIZE

    private val squaresList: List<Square> = cartesianProduct(BoardRank.topBottomValues, BoardFile.cachedValues)

    public val squares: Set<Square> = squaresList.toSet()

    internal fun cartesianProduct(ranks: List<BoardRank>, files: Array<BoardFile>): List<Square> {
        return ranks.flatMap { rank ->
            files.map { file ->
                Square(file, rank)
            }
        }
    }

    public fun square(file: BoardFile, rank: BoardRank): Square {
        // Uses the same formula as Square's position and assumes topBottomValues runs from highest
        // ordinal down, so rank ordinal 7 lands in row 0.
        val position = (BOARD_SIZE - 1 - rank.ordinal) * BOARD_SIZE + file.ordinal
        return squaresList[position]
    }
}
