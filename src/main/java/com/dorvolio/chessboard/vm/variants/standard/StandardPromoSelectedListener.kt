/*
 * Handles the outcome of the promotion picker on the board's coroutine scope and UI-events
 * context. A selected promotion goes either to the premove applier or to the move applier. The
 * choice depends on the position with queued premoves applied and on the colour of the piece on
 * the move's origin square. Cancelling the picker clears the drag state.
 */
package com.dorvolio.chessboard.vm.variants.standard

import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.vm.movesinput.AbstractCBSideEnforcement
import com.dorvolio.chessboard.vm.movesinput.CBMovesApplier
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CBPremovesApplier
import com.dorvolio.chessboard.vm.movesinput.CBViewModelState
import com.dorvolio.chessboard.vm.movesinput.DisplayPosition
import com.dorvolio.chessboard.vm.movesinput.MoveVerification
import com.dorvolio.chessboard.vm.movesinput.PromoSelectedListener
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider
import kotlinx.coroutines.launch

internal class StandardPromoSelectedListener(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val viewModelState: CBViewModelState<*>,
    private val sideEnforcement: AbstractCBSideEnforcement,
    private val movesApplier: CBMovesApplier,
    private val premovesApplier: CBPremovesApplier,
) : PromoSelectedListener {
    override fun onPromoSelected(
        selectedMove: StandardRawMove,
        verification: MoveVerification,
    ) {
        viewModelState.scope.launch(coroutineContextProvider.ChessBoardUiEvents) {
            // The display position is built from the state's position plus its premoves, so the
            // origin square and the side to move reflect queued premoves rather than the bare
            // position.
            val position = DisplayPosition(
                position = viewModelState.position,
                premoves = viewModelState.premoves,
                premoveType = viewModelState.premoveType,
            )
            val pieceColor = position.positionWithPremoves.board[selectedMove.fromSquare()]?.color
            // When this counts as a premove, the promotion is queued with no alternative move.
            if (sideEnforcement.isPremove(position.positionWithPremoves.sideToMove, viewModelState.premoveType, pieceColor)) {
                premovesApplier.applyPremove(
                    move = selectedMove,
                    alternativeMove = null,
                    color = pieceColor!!,
                )
            } else {
                // Otherwise the move is applied synchronously inside the launched coroutine, using
                // the applier's default value for drag handling.
                movesApplier.applyMoveSync(
                    move = selectedMove,
                    moveVerification = verification,
                )
            }
        }
    }

    override fun onResetPromo() {
        viewModelState.scope.launch(coroutineContextProvider.ChessBoardUiEvents) {
            viewModelState.dragData = CBPieceDragDataNone
        }
    }
}
