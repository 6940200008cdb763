/*
 * Decodes every number below 960 into a back rank once, on first use, and
 * getRandomChess960Position picks one at random and expands it into a full starting FEN.
 */
package com.dorvolio.chessboard.variants.chess960

import java.util.Random

object Chess960Positions {

    // Black's back rank (lowercase FEN) of every Chess960 start, indexed by Scharnagl number
    private val positions: List<String> by lazy {
        val knightPairs = listOf(
            0 to 1, 0 to 2, 0 to 3, 0 to 4, 1 to 2,
            1 to 3, 1 to 4, 2 to 3, 2 to 4, 3 to 4
        )
        (0 until 960).map { number ->
            val rank = CharArray(8) { ' ' }
            var n = number
            // Each number is read as mixed-radix digits 4, 4, 6 and 10, lowest first, and this
            // first digit puts a bishop on an odd index; number 0 traces to bbqnnrkr.
            rank[n % 4 * 2 + 1] = 'b'
            n /= 4
            rank[n % 4 * 2] = 'b'
            n /= 4
            val queenSquares = rank.indices.filter { rank[it] == ' ' }
            rank[queenSquares[n % 6]] = 'q'
            n /= 6
            val knightSquares = rank.indices.filter { rank[it] == ' ' }
            // The ten pairs cover every choice of two of the five squares still empty.
            val (first, second) = knightPairs[n]
            rank[knightSquares[first]] = 'n'
            rank[knightSquares[second]] = 'n'
            // the king always stands between the two rooks
            val rest = rank.indices.filter { rank[it] == ' ' }
            rank[rest[0]] = 'r'
            rank[rest[1]] = 'k'
            rank[rest[2]] = 'r'
            String(rank)
        }
    }

    internal fun fenOfFirstRowToToFull(firstRowFen: String): String {
        // White's rank is the same string uppercased, so both sides start mirrored.
        return firstRowFen +
                "/pppppppp/8/8/8/8/" +
                "PPPPPPPP/" +
                firstRowFen.uppercase() +
                // standard 960 castling rights
                " w KQkq - 0 1"
    }

    fun getRandomChess960Position(random: Random = Random(System.currentTimeMillis())): String {
        // Each of the 960 starts is equally likely.
        val index = random.nextInt(positions.size)
        return fenOfFirstRowToToFull(positions[index])
    }
}
