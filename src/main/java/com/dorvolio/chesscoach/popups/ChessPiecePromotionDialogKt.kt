/*
 * Builds the fancy menu for a pawn promotion. The promotion moves are sorted by their
 * PromotionPieces entry. Each move becomes an option whose id is that entry's value, labelled with
 * a localized piece name and shown with a white piece icon. Two private helpers map the promoted
 * piece kind to that icon and name.
 */
@file:JvmName("ChessPiecePromotionDialogKt")

package com.dorvolio.chesscoach.popups

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chesscoach.FancyMenuData
import com.dorvolio.chesscoach.FancyMenuElement
import com.dorvolio.chesscoach.FancyMenuOption
import com.dorvolio.chesscoach.PopupState
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.locale.LocaleUtils

private fun RawMovePromotion.getIcon(): FancyMenuElementIcon {
    return when (becomes) {
        PieceKind.PAWN, PieceKind.KING -> {
            // Pawn and king are not valid promotion targets, so reaching this branch throws.
            throw IllegalStateException()
        }
        PieceKind.KNIGHT -> FancyMenuElementIcon.PIECE_WHITE_KNIGHT
        PieceKind.BISHOP -> FancyMenuElementIcon.PIECE_WHITE_BISHOP
        PieceKind.ROOK -> FancyMenuElementIcon.PIECE_WHITE_ROOK
        PieceKind.QUEEN -> FancyMenuElementIcon.PIECE_WHITE_QUEEN
    }
}

private fun RawMovePromotion.getPieceNameRes(): Int {
    return when (becomes) {
        PieceKind.PAWN, PieceKind.KING -> {
            // Same rule as the icon lookup: pawn and king throw.
            throw IllegalStateException()
        }
        PieceKind.KNIGHT -> R.string.piece_name_knight
        PieceKind.BISHOP -> R.string.piece_name_bishop
        PieceKind.ROOK -> R.string.piece_name_rook
        PieceKind.QUEEN -> R.string.piece_name_queen
    }
}

fun PopupState.ChessPiecePromotionPopup.promotionFancyMenu(localeUtils: LocaleUtils): PopupState.FancyMenu {
    val title = localeUtils.getLocalizedString(R.string.piece_promotion_menu_title)
    // The on-screen order comes from comparing the PromotionPieces entries, not from the order of
    // promotionMoves.
    val moves = promotionMoves.sortedBy { promotion -> PromotionPieces.getByPieceKind(promotion.becomes) }
    return PopupState.FancyMenu(
        FancyMenuData(
            "promotion",
            title,
            null,
            false,
            moves.map { promotion ->
                FancyMenuOption(
                    PromotionPieces.getByPieceKind(promotion.becomes).value,
                    localeUtils.getLocalizedString(promotion.getPieceNameRes()),
                    FancyMenuElement(promotion.getIcon().value, null, null, null, null),
                    null,
                    null,
                    false,
                    false,
                    true
                )
            },
            false,
            false
        )
    )

}
