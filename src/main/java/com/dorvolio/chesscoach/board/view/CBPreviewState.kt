/*
 * Read-only inputs for a board preview: orientation and an optional position.
 */
package com.dorvolio.chesscoach.board.view

import com.dorvolio.chessboard.variants.Position

interface CBPreviewState {
    val flipBoard: Boolean
    val position: Position<*>?
}
