package com.dorvolio.chessboard.view

import com.dorvolio.chessboard.vm.movesinput.DisplayPosition

/**
 * Read-only state a board preview needs in order to draw.
 */
interface CBPreviewState {
    /**
     * if not null, a position to be displayed on the board
     */
    val position: DisplayPosition?

    /**
     * whether or not to display the board from black's perspective
     */
    val flipBoard: Boolean
}
