/*
 * Describes board animations as a closed set of value types, each naming the square it plays on,
 * so a `when` over them can be exhaustive.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square

sealed class DrWolfBoardAnimation {
    /**
     * The only case with two squares, plus the captured piece, a capture style and a flag for
     * pausing before fly-away.
     */
    data class PieceCapture(
        val from: Square,
        val to: Square,
        val capturedPiece: Piece,
        val captureAnimationType: CaptureAnimationType,
        val applyDelayBeforeFlyAway: Boolean,
    ) : DrWolfBoardAnimation()

    data class HighlightChessBoardSquare(val location: Square) : DrWolfBoardAnimation()

    data class PieceDance(val location: Square) : DrWolfBoardAnimation()

    data class PointEarned(val location: Square) : DrWolfBoardAnimation()

    /**
     * The only case that also carries text.
     */
    data class SkillToast(val location: Square, val text: String) : DrWolfBoardAnimation()

    data class PawnPromotion(val location: Square) : DrWolfBoardAnimation()

    data class KingCheck(val location: Square) : DrWolfBoardAnimation()

    data class KingMate(val location: Square) : DrWolfBoardAnimation()
}
