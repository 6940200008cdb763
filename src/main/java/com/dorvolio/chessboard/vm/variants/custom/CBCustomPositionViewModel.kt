/*
 * Sets out the board state that listeners such as the tap listener read and change: position, flip
 * and promotion targets are read-only, while drag data, available moves and highlights can be set;
 * applyMove returns a Job.
 */
package com.dorvolio.chessboard.vm.variants.custom

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.custom.CustomPosition
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragData
import com.dorvolio.chessboard.vm.movesinput.CustomAvailableMoves

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface CBCustomPositionViewModel {
    val position: CustomPosition
    val flipBoard: Boolean
    val promotionTargets: PromotionTargets
    val scope: CoroutineScope
    var dragData: CBPieceDragData
    var availableMoves: CustomAvailableMoves
    var highlightedSquares: List<Square>

    fun applyMove(move: RawMove): Job
}
