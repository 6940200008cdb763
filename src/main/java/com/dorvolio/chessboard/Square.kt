/*
 * Models a board square whose computed position drives equality and hashing, and converts between
 * squares and on-screen grid indices, flipped or not, returning shared instances from SquareSet.
 */
package com.dorvolio.chessboard

import com.dorvolio.entities.Color

/**
 * Represent square on the chessboard. Also includes sidebar if [isGameSquare] is false.
 */
public open class Square(
    public val file: BoardFile,
    public val rank: BoardRank,
    public val isGameSquare: Boolean = true,
) {
    public val color: Color = if (rank.row % 2 == file.column % 2) Color.BLACK else Color.WHITE

    /**
     * Rows run top-down: rank ordinal 0 with file ordinal 0 gives (7-0)*8+0 = 56, and non-game
     * squares add 64, so they never equal a game square.
     */
    private val boardPosition: Int = (SquareSet.BOARD_SIZE - 1 - rank.ordinal) * SquareSet.BOARD_SIZE +
        file.ordinal + if (isGameSquare) 0 else SquareSet.BOARD_SIZE * SquareSet.BOARD_SIZE

    /**
     * Compares only position, so any two Square instances with the same file, rank and game flag
     * are equal.
     */
    override fun equals(other: Any?): Boolean = (other as? Square)?.boardPosition == boardPosition

    override fun hashCode(): Int = boardPosition

    override fun toString(): String = "$file$rank"

    public open fun viewFileIdx(flipBoard: Boolean): Int = if (flipBoard) 8 - file.column else file.column - 1
    public open fun viewRankIdx(flipBoard: Boolean): Int = if (flipBoard) rank.row - 1 else 8 - rank.row

    public companion object {
        @JvmStatic
        public fun fromViewIdx(fileIdx: Int, rankIdx: Int, flipBoard: Boolean): Square? =
            if (fileIdx > 7 || fileIdx < 0 || rankIdx > 7 || rankIdx < 0) {
                null
            } else {
                val (resolvedFile, resolvedRank) = if (flipBoard) {
                    (7 - fileIdx) to (7 - rankIdx)
                } else fileIdx to rankIdx
                SquareSet.square(
                    file = BoardFile.cachedValues[resolvedFile],
                    rank = BoardRank.topBottomValues[resolvedRank]
                )
            }
    }
}
