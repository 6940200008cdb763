/*
 * Decides whether the user may move pieces, based on a subclass-supplied enforced side, the side
 * to move and the premove setting. checkMove is the single decision point and returns ALLOWED,
 * ALLOWED_IN_OPPONENT_TURN or FORBIDDEN. forbiddenSide, isAllowed, isPremove and
 * isDragInOpponentTurn all build on its result. The last two also require the moved piece's color
 * to match the enforced side through equalsColor.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.entities.Color
import com.dorvolio.entities.PremoveType

abstract class AbstractCBSideEnforcement {

    /**
     * Read on each check, so a subclass may return a different side from one call to the next.
     */
    abstract val enforcedSide: Side

    fun forbiddenSide(
        sideToMove: Color,
        premoveType: PremoveType = PremoveType.DISABLED,
    ): Boolean {
        // The premove type defaults to DISABLED, so without it the opponent's turn counts as
        // forbidden.
        return checkMove(sideToMove, premoveType) == EnforcementResult.FORBIDDEN
    }

    // a piece of the enforced side is moved while it is not that piece's side to move, with premoves enabled
    fun isPremove(
        sideToMove: Color,
        premoveType: PremoveType,
        pieceColor: Color?
    ): Boolean {
        // Since && binds tighter than ||, this is ALLOWED_IN_OPPONENT_TURN, or ALLOWED with a
        // piece not of the side to move. Example: enforced side BOTH, white to move, black piece,
        // premoves enabled gives true.
        return (
            checkMove(sideToMove, premoveType) == EnforcementResult.ALLOWED_IN_OPPONENT_TURN ||
                checkMove(sideToMove, premoveType) == EnforcementResult.ALLOWED &&
                sideToMove != pieceColor
            ) &&
            premoveType.enabled &&
            equalsColor(pieceColor)
    }

    // same as isPremove, but only in partial premove mode
    fun isDragInOpponentTurn(
        sideToMove: Color,
        premoveType: PremoveType,
        pieceColor: Color?
    ): Boolean {
        return (
            checkMove(sideToMove, premoveType) == EnforcementResult.ALLOWED_IN_OPPONENT_TURN ||
                checkMove(sideToMove, premoveType) == EnforcementResult.ALLOWED &&
                sideToMove != pieceColor
            ) &&
            premoveType == PremoveType.PARTIAL &&
            equalsColor(pieceColor)
    }

    fun isAllowed(
        sideToMove: Color,
        premoveType: PremoveType,
    ): Boolean {
        return checkMove(sideToMove, premoveType) == EnforcementResult.ALLOWED
    }

    /**
     * A null color never matches. When the enforced side has no color, only BOTH matches every
     * color.
     */
    fun equalsColor(color: Color?): Boolean {
        if (color == null) return false
        return when (enforcedSide.color) {
            null -> enforcedSide == Side.BOTH // if white side and black side are allowed
            Color.WHITE -> color == Color.WHITE
            Color.BLACK -> color == Color.BLACK
        }
    }

    /**
     * NONE and BOTH are checked before colors. Example: enforced WHITE, black to move, PARTIAL
     * gives ALLOWED_IN_OPPONENT_TURN, but with DISABLED it gives FORBIDDEN.
     */
    fun checkMove(
        sideToMove: Color,
        premoveType: PremoveType,
    ): EnforcementResult {
        return when {
            enforcedSide == Side.NONE -> EnforcementResult.FORBIDDEN
            enforcedSide == Side.BOTH -> EnforcementResult.ALLOWED
            sideToMove == enforcedSide.color -> EnforcementResult.ALLOWED
            // the other side is to move, but premoves are enabled
            sideToMove != enforcedSide.color && premoveType != PremoveType.DISABLED -> EnforcementResult.ALLOWED_IN_OPPONENT_TURN
            else -> EnforcementResult.FORBIDDEN
        }
    }
}
