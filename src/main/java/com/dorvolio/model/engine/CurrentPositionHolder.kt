/*
 * Mutable bag of position, turn, analysis and clock settings; every field has a default, so an
 * empty instance can be created first and filled in later.
 */
package com.dorvolio.model.engine

data class CurrentPositionHolder(
    var fen: String = "",
    var initialMoves: String? = null,
    var pliesCount: Int = 0,
    var isCompTurn: Boolean = false,
    var isWhiteTurn: Boolean = false,

    var isAnalysis: Boolean = false,
    var fullMovesListToAnalyze: List<String> = emptyList(),
    var nextMoveToAnalyze: String? = null,
    var moveTime: Long = 0,
    var isChess960: Boolean = false,
    var startingPly: Int = 0,
    var isHint: Boolean = false,
    var whiteTimeLeftMs: Long = 0,
    var blackTimeLeftMs: Long = 0,
    var timeIncMs: Long = 0,
)
