/*
 * Turns one UCI engine "info" line into a depth, a score, a multipv index and principal-variation
 * moves, or returns null when any of these is absent. The line is walked token by token, and each
 * keyword consumes the tokens after it. "pv" swallows every remaining token, so anything after the
 * move list is read as moves.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

class UciSearchInfo(
    var depth: Int,
    var score: Score,
    var multiPvNumber: Int,
    val moves: List<String>
) {

    companion object {
        fun parseUciInfo(uciLine: String): UciSearchInfo? {
            // Progress lines that start with currmove or nodes carry no principal variation, so
            // they are dropped before tokenizing.
            if (uciLine.startsWith("info currmove") || uciLine.startsWith("info nodes")) {
                return null
            }

            val scoreMoves = mutableListOf<String>()

            var depth: Int? = null
            var score: Score? = null
            var multipv: Int? = null

            with(uciLine.splitToSequence(' ').iterator()) {
                while (hasNext()) {
                    when (next()) {
                        "depth" -> {
                            depth = next().toInt()
                        }
                        "score" -> {
                            // Only the cp and mate kinds yield a score; any other kind leaves
                            // score null, and the line is rejected below.
                            score = when (next()) {
                                "cp" -> Score.Centipawns(next().toInt())
                                "mate" -> Score.MateIn(next().toInt())
                                else -> null
                            }
                        }
                        "multipv" -> {
                            multipv = next().toInt()
                        }
                        "pv" -> {
                            while (hasNext()) {
                                scoreMoves.add(next())
                            }
                        }
                    }
                }
            }

            return if (depth == null || score == null || multipv == null || scoreMoves.isEmpty()) {
                // Unparsable search info
                null
            } else {
                UciSearchInfo(
                    depth = depth,
                    score = score,
                    multiPvNumber = multipv,
                    moves = scoreMoves
                )
            }
        }
    }

}
