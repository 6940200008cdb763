/*
 * Identifies each drawing layer of the board view: five fixed singleton layers, plus a custom
 * layer that carries its own view.
 */
package com.dorvolio.chessboard.v2

import android.view.View

sealed class ChessBoardLayerIndex {
    object ChessBoardCoordinates : ChessBoardLayerIndex()
    object SquaresHighlights : ChessBoardLayerIndex()
    object Pieces : ChessBoardLayerIndex()
    object PossibleMovesHighlights : ChessBoardLayerIndex()
    object ChessBoard: ChessBoardLayerIndex()
    class CustomLayer(val layerView: View): ChessBoardLayerIndex()
}
