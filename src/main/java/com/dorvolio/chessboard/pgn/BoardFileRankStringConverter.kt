/*
 * Maps board files to letters a–h and ranks to digits 1–8, and back again.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank

fun nameOfFile(file: BoardFile): String =
    "abcdefgh".substring(file.column - 1, file.column)

fun fileOfName(name: String): BoardFile? {
    if (name.length != 1) return null

    // A wrong length or an unknown character gives null; "c" finds index 2 and returns
    // BoardFile.cachedValues[2].
    return "abcdefgh".indexOf(name[0]).takeIf { it != -1 }?.let { BoardFile.cachedValues[it] }
}

fun nameOfRank(rank: BoardRank): String =
    rank.row.toString()

fun rankOfName(name: String): BoardRank? {
    if (name.length != 1) return null

    return "12345678".indexOf(name[0]).takeIf { it != -1 }?.let { BoardRank.cachedValues[it] }
}
