/*
 * Parses algebraic coordinates like "e4" into shared Square instances, with a throwing variant and
 * a null-returning wrapper around it.
 */
package com.dorvolio.chessboard

public object SquareFromStringHelper {

    @Throws(IllegalArgumentException::class)
    private fun rankFromChar(rank: Char): BoardRank {
        // Any character but '1' through '8' throws, including '0' and '9'.
        return when (rank) {
            '1' -> BoardRank.R1
            '2' -> BoardRank.R2
            '3' -> BoardRank.R3
            '4' -> BoardRank.R4
            '5' -> BoardRank.R5
            '6' -> BoardRank.R6
            '7' -> BoardRank.R7
            '8' -> BoardRank.R8
            else -> throw IllegalArgumentException("Unknown rank: $rank")
        }
    }

    @Throws(IllegalArgumentException::class)
    internal fun fileFromChar(file: Char): BoardFile {
        // Only lowercase letters are accepted; 'E' throws.
        return when (file) {
            'a' -> BoardFile.A
            'b' -> BoardFile.B
            'c' -> BoardFile.C
            'd' -> BoardFile.D
            'e' -> BoardFile.E
            'f' -> BoardFile.F
            'g' -> BoardFile.G
            'h' -> BoardFile.H
            else -> throw IllegalArgumentException("Unknown file: $file")
        }
    }

    @Throws(IllegalArgumentException::class)
    public fun squareFromStr(position: String): Square {
        // Characters after the second are ignored, so "e2e4" parses as e2; shorter strings fail
        // here.
        require(position.length >= 2) { "Invalid position: $position" }
        return SquareSet.square(
            file = fileFromChar(position[0]),
            rank = rankFromChar(position[1]),
        )
    }

    public fun squareFromStrOrNull(position: String): Square? {
        // The length check and both char lookups throw IllegalArgumentException, so every invalid
        // input becomes null.
        return try {
            squareFromStr(position)
        } catch (ignore: IllegalArgumentException) {
            null
        }
    }
}
