/*
 * Wraps another settings source and serves snapshots of its four values, so reads never reach the
 * delegate until refresh() copies them again.
 */
package com.dorvolio.chessboard.settings

class CBBoardSettingsCached(private val delegate: CBBoardSettings) : CBBoardSettings {
    private var _magnifyEnabled = delegate.magnifyEnabled()
    override val magnifyEnabled: () -> Boolean = { _magnifyEnabled }

    private var _highlightLastMove = delegate.highlightLastMove()
    override val highlightLastMove: () -> Boolean = { _highlightLastMove }

    private var _showLegalMoves = delegate.showLegalMoves()
    override val showLegalMoves: () -> Boolean = { _showLegalMoves }

    private var _showCoordinates = delegate.showCoordinates()
    override val showCoordinates: () -> Boolean = { _showCoordinates }

    /**
     * Re-reads every delegate value; until this is called, the getters keep returning the values
     * captured at construction or at the last refresh.
     */
    fun refresh() {
        _magnifyEnabled = delegate.magnifyEnabled()
        _highlightLastMove = delegate.highlightLastMove()
        _showLegalMoves = delegate.showLegalMoves()
        _showCoordinates = delegate.showCoordinates()
    }
}
