/*
 * Declares the mutable board-context property that every layer view exposes, giving it geometry
 * and flip state.
 */
package com.dorvolio.chessboard.v2

interface ChessBoardLayer {
    var chessBoardViewContext: ChessBoardViewContext
}
