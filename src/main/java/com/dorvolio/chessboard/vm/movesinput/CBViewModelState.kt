/*
 * Describes observable board view-model state that pairs a read-only position with mutable input
 * and display state, so data-binding observers can register for property changes. It also carries
 * a coroutine scope and a separate context for computation work.
 */
package com.dorvolio.chessboard.vm.movesinput

import androidx.databinding.Observable
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.entities.PremoveType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface CBViewModelState<POSITION : Position<POSITION>> : Observable {
    val scope: CoroutineScope
    val computeContext: CoroutineContext

    /**
     * Only the position is read-only here; every other state property below can be reassigned
     * through this interface.
     */
    val position: POSITION
    var availableMoves: AvailableMoves
    var dragData: CBPieceDragData
    var selectedSquareToMoveFrom: Square?
    var promotionTargets: PromotionTargets?
    var movesToHighlight: List<SquareToHighlightWithColor>
    var premoves: Premoves
    var highlightedSquares: List<Square>
    var moveArrows: List<HintArrow>
    var moveFeedback: MoveFeedback?
    var premoveType: PremoveType
    var flipBoard: Boolean

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)
}
