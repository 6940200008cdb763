/*
 * Engine evaluation: a centipawn value or a mate-in move count.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

sealed class Score() {
    data class Centipawns(val cp: Int) : Score()
    data class MateIn(val moves: Int) : Score()
}
