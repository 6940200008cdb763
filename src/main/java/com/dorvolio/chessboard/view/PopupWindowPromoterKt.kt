/*
 * Shows a one-square-wide promotion picker in a PopupWindow anchored over the promotion square,
 * with one cell per promotion move. Whether the promoting side's pieces sit at the screen bottom
 * decides both the cell order and whether the popup grows up or down from that square.
 */
package com.dorvolio.chessboard.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.view.ContextThemeWrapper

import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.shadow.view.convertDpToPixel
import com.dorvolio.chessboard.toSquare
import com.dorvolio.entities.Color

import kotlin.math.roundToInt

/**
 * True when exactly one of flipBoard and black holds: white on an unflipped board gives false,
 * black on an unflipped board gives true.
 */
fun isPromotionOnBottomOfTheScreen(flipBoard: Boolean, color: Color): Boolean {
    return flipBoard xor (color == Color.BLACK)
}

fun showPromoPopupWindow(
    parent: View,
    dialogContent: View,
    flipBoard: Boolean,
    squareSize: Float,
    promoMoves: Collection<RawMovePromotion>,
    color: Color,
    onDismissListener: PopupWindow.OnDismissListener,
): PopupWindow? {
    // With no moves nothing is shown and null is returned.
    if (promoMoves.isEmpty()) return null
    val popupWindowWidthInt = squareSize.roundToInt()

    val promotionOnBottomOfTheScreen = isPromotionOnBottomOfTheScreen(flipBoard, color)

    val finalPromoMoves = if (promotionOnBottomOfTheScreen) {
        promoMoves.reversed()
    } else {
        promoMoves
    }
    // Taken from the unreversed collection, so the anchor square does not depend on the display
    // order.
    val promotionPlaceSquare = promoMoves.first().toSquare()

    val promoRect = squareToRect(promotionPlaceSquare, squareSize, flipBoard)
    val startPromoRect =
        Rect(
            parent.paddingLeft + promoRect.left,
            parent.paddingTop + promoRect.top,
            parent.paddingLeft + promoRect.right,
            parent.paddingTop + promoRect.bottom,
        )

    val (x, y) = parent.squareRelativeLocationToWindowLocation(startPromoRect)
    val popupHeightInt = (finalPromoMoves.size * squareSize).roundToInt()

    val popupWindow = PopupWindow(
        dialogContent,
        popupWindowWidthInt,
        popupHeightInt,
        true,
    ).apply {
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.WHITE))
        elevation = parent.context.convertDpToPixel(16)
        setOnDismissListener(onDismissListener)
    }

    // when shown at the bottom, the popup grows upwards from the promotion square
    val locationY = if (promotionOnBottomOfTheScreen) {
        // Shifts up by all cells but one, so the last cell lands on the promotion square: 4 moves,
        // width 75 and y 500 give 275.
        y - (finalPromoMoves.size - 1) * popupWindowWidthInt
    } else {
        y
    }

    popupWindow.showAtLocation(
        parent,
        Gravity.TOP or Gravity.LEFT,
        x,
        locationY,
    )

    return popupWindow
}

fun Context.wrapForStrongPromotionShadow(): ContextThemeWrapper =
    ContextThemeWrapper(this, R.style.DarkElevationTheme)
