/*
 * Hands a premove, with an optional alternative, for one color to whoever queues it.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.RawMove
import com.dorvolio.entities.Color

internal interface CBPremovesApplier {
    fun applyPremove(
        move: RawMove,
        alternativeMove: RawMove?,
        color: Color,
    )
}
