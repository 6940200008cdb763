/*
 * Declares board display options, each read through a function on demand.
 */
package com.dorvolio.chessboard.settings

interface CBBoardSettings {
    val magnifyEnabled: () -> Boolean
    val highlightLastMove: () -> Boolean
    val showLegalMoves: () -> Boolean
    val showCoordinates: () -> Boolean
}
