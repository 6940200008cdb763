/*
 * Orders scores from one player's point of view, mapping mates onto keys near ±32000 so they
 * outrank ordinary centipawn values and shorter mates rank higher.
 */
package com.dorvolio.entities

import com.dorvolio.entities.Color.BLACK
import com.dorvolio.entities.Color.WHITE
import java.util.Comparator

class ScoreComparator(private val player: Color) : Comparator<Score> {
    operator fun Score.compareTo(other: Score): Int = compare(this, other)

    override fun compare(o1: Score, o2: Score): Int {
        fun comparisonKey(score: Score): Int = when (score) {
            is Score.Centipawns -> score.cp
            is Score.MateIn -> when (score.winner) {
                WHITE -> 32000 - score.moves // 1M1 > 10M10
                BLACK -> score.moves - 32000 // 10M10 < 1M1
            }
        }

        val sign = when (player) {
            WHITE -> 1
            BLACK -> -1
        }
        // Black flips the sign, so a positive result means o1 is better for the chosen player.
        return (comparisonKey(o1) - comparisonKey(o2)) * sign
    }
}
