/*
 * Pairs an optional raw move with a feedback type; EMPTY carries no move and FeedbackType.NONE.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.RawMove
import com.dorvolio.entities.FeedbackType

data class MoveFeedback(
    val move: RawMove?,
    val feedback: FeedbackType,
) {
    companion object {
        @JvmStatic
        val EMPTY = MoveFeedback(null, FeedbackType.NONE)
    }
}
