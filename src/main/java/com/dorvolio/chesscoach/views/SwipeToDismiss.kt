/*
 * Makes a touch-listening view drag another view vertically in one direction, and calls onDismiss
 * when a drag is released past a threshold. The listener keeps the finger's start y and, when
 * returning is disabled, the resting offset between drags. Each move sets translationY to that
 * offset plus the finger's travel. On release the view is dismissed, animated back to zero, or
 * left where it stopped.
 */
package com.dorvolio.chesscoach.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.dorvolio.chesscoach.views.SwipeToDismissDirection.DOWN
import com.dorvolio.chesscoach.views.SwipeToDismissDirection.UP
import kotlin.math.abs

fun View.swipeToDismiss(
    viewToMove: View,
    onDismiss: () -> Unit,
    direction: SwipeToDismissDirection,
    maxTranslationYToDismiss: Float,
    canDragNow: () -> Boolean,
    canReturnBack: Boolean,
    shouldConsumeTouchEvent: Boolean
) {
    @SuppressLint("ClickableViewAccessibility")
    setOnTouchListener(object : View.OnTouchListener {
        // Raw screen y where the current gesture started; it is null between gestures, so a move
        // that arrives without a seen down starts the drag at that point. upPositionY is the
        // offset a new drag resumes from.
        var downPositionY: Float? = null
        var upPositionY: Float = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // While dragging is disabled, every event is ignored and not consumed, so no gesture
            // state changes.
            if (!canDragNow()) return false

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downPositionY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    if (downPositionY == null) downPositionY = event.rawY
                    // Example: down at rawY 500, a move to 620 and upPositionY 0 give 120. For
                    // DOWN that moves the view 120 px down, while a negative value falls through
                    // without moving it.
                    val newTranslationY = upPositionY + (event.rawY - (downPositionY ?: event.rawY))
                    when (direction) {
                        DOWN -> {
                            if (newTranslationY > 0) {
                                // Without canReturnBack the view only moves further out: at
                                // translationY 150, a value of 120 is ignored, yet the move is
                                // still consumed.
                                if (canReturnBack || newTranslationY > viewToMove.translationY) {
                                    viewToMove.translationY = newTranslationY
                                }
                                return true
                            }
                        }
                        UP -> {
                            if (newTranslationY < 0) {
                                if (canReturnBack || newTranslationY < viewToMove.translationY) {
                                    viewToMove.translationY = newTranslationY
                                }
                                return true
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Both sides use abs, so the threshold works for UP whatever the sign of
                    // maxTranslationYToDismiss. A cancel never dismisses; it ends the drag like an
                    // up below the threshold.
                    if (event.action == MotionEvent.ACTION_UP &&
                        abs(viewToMove.translationY) > abs(maxTranslationYToDismiss)) {
                        upPositionY = 0f
                        onDismiss()
                    } else {
                        if (canReturnBack) {
                            upPositionY = 0f
                            resetToZeroAnimated()
                        } else {
                            // Keeps the reached offset so the next drag continues from it instead
                            // of jumping back to zero.
                            upPositionY = viewToMove.translationY
                        }
                    }
                    downPositionY = null
                }
            }
            return shouldConsumeTouchEvent
        }

        private fun resetToZeroAnimated() {
            viewToMove.animate()
                    .translationY(0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
        }
    })
}
