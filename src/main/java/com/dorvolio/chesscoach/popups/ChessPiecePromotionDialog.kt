/*
 * Turns a tap in the promotion menu into a promotion move. The menu callback finds the move whose
 * PromotionPieces value equals the tapped option id. It then reports the popup as dismissed and
 * the piece as promoted.
 */
package com.dorvolio.chesscoach.popups

import com.dorvolio.chesscoach.FancyMenuOption
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.UiEvent
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope

class ChessPiecePromotionDialog(
    coroutineScope: CoroutineScope,
    fancyMenuStateExtractor: () -> PopupState.FancyMenu?,
    promotionStateExtractor: () -> PopupState.ChessPiecePromotionPopup,
    activity: AppCompatActivity,
    private val eventsSink: (UiEvent) -> Unit
) : FancyMenuDialog(
    coroutineScope,
    fancyMenuStateExtractor,
    activity,
    eventsSink,
    { menuOption: FancyMenuOption ->
        val promotionMoves = promotionStateExtractor().promotionMoves
        /**
         * single throws unless exactly one promotion move maps to the tapped id, so an unknown id
         * or two moves with the same mapping fail here.
         */
        val promotion = promotionMoves.single { PromotionPieces.getByPieceKind(it.becomes).value == menuOption.id }
        eventsSink(UiEvent.PopupDismissed(promotionStateExtractor()))
        eventsSink(UiEvent.PiecePromoted(promotionStateExtractor(), promotion))
    }
)
