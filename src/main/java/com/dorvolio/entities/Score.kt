/*
 * Models an engine evaluation as either a centipawn value or a forced mate, converting it to
 * display text, to a (pawn score, signed mate distance) pair, and back from raw engine numbers
 * through the companion factories. Signs are from white's side: positive centipawns and positive
 * mate counts favour white.
 */
package com.dorvolio.entities

import com.dorvolio.entities.Color.BLACK
import com.dorvolio.entities.Color.WHITE
import kotlin.math.abs

sealed class Score {
    // positive centipawns imply advantage for white, and negative - for black
    data class Centipawns(
        val cp: Int,
    ) : Score() {

        /**
         * Converts pawns to centipawns, truncating toward zero: 1.234f gives 123 and -0.5f gives
         * -50.
         */
        constructor(score: Float) : this((score * 100).toInt())
    }

    data class MateIn(
        val moves: Int,
        // the winner is who performs the mating action
        val winner: Color,
    ) : Score()

    /**
     * A score of exactly zero counts as white's advantage.
     */
    fun advantage(): Color = when (this) {
        is Centipawns -> if (cp >= 0) Color.WHITE else Color.BLACK
        is MateIn -> winner
    }

    val text: String
        get() = when (this) {
            is Centipawns -> {
                val sign = if (cp == 0) "" else if (cp > 0) "+" else "-"
                val absVal = abs(cp)
                // Below ten pawns two decimals are shown, otherwise one: 250 gives +2.50, -5 gives
                // -0.05, 1234 gives +12.3.
                val fraction =
                    if (absVal < 1000 && absVal >= 0) "${absVal % 100}".padStart(2, '0') else "${absVal % 100 / 10}"
                val pointZero = sign + absVal / 100 + "." + fraction
                pointZero
            }
            is MateIn -> {
                // Zero moves means mate is already on the board, so the game result is shown
                // instead of M0.
                if (moves == 0) {
                    when (winner) {
                        Color.WHITE -> "1-0"
                        Color.BLACK -> "0-1"
                    }
                } else {
                    val sign = if (winner == Color.WHITE) '+' else '-'
                    "${sign}M$moves"
                }
            }
        }

    fun toScoreAndMateInPair(): Pair<Float, Int?> {
        val mateIn = when (this) {
            is Centipawns -> null
            is MateIn -> when (winner) {
                WHITE -> moves
                BLACK -> -moves
            }
        }
        val absoluteScore = when (this) {
            is Centipawns -> cp
            is MateIn -> when (winner) {
                // Mates map just inside ±320.00 pawns, with nearer mates higher: white M3 gives
                // 319.97 and distance 3, black M3 gives -319.97 and -3.
                WHITE -> 32000 - moves
                BLACK -> moves - 32000
            }
        }
        return Pair(
            first = absoluteScore / (100f),
            second = mateIn,
        )
    }

    companion object {
        private fun mate(mateIn: Int?, player: Color) = mateIn?.let {
            val winner = when {
                // A zero mate count carries no sign, so the caller's player is taken as the
                // winner.
                mateIn == 0 -> player
                mateIn > 0 -> WHITE
                else -> BLACK
            }
            MateIn(abs(mateIn), winner)
        }

        fun from(centipawns: Int, mateIn: Int?, player: Color) =
            mate(mateIn, player) ?: Centipawns(centipawns)

        fun from(score: Float, mateIn: Int?, player: Color) =
            mate(mateIn, player) ?: Centipawns(score)
    }
}
