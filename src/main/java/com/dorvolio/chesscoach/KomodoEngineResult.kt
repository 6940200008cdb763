/*
 * Holds a FEN, its Komodo depth and level, and the UCI info lines gathered for that position.
 */
package com.dorvolio.chesscoach

data class KomodoEngineResult(
    val fen: String,
    val komodoDepth: Int,
    val komodoLevel: Int,
    val detailedInfo: List<UciInfo>
)
