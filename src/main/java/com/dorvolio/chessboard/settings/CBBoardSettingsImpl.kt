/*
 * Plain settings holder whose four options are supplied by the caller as functions.
 */
package com.dorvolio.chessboard.settings

data class CBBoardSettingsImpl(
    override val magnifyEnabled: () -> Boolean,
    override val highlightLastMove: () -> Boolean,
    override val showLegalMoves: () -> Boolean,
    override val showCoordinates: () -> Boolean,

    ) : CBBoardSettings
