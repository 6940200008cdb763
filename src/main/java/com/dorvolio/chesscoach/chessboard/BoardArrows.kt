/*
 * Keeps the arrows on the board in step with the requested set, fading in new arrows and
 * dismissing those no longer requested. Any animation frame or removal marks the list changed and
 * calls onAnimationUpdate, and arrowsIfModifiedOrNull consumes that mark.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chesscoach.Arrow
import java.util.concurrent.atomic.AtomicBoolean

class BoardArrows(
    private val onAnimationUpdate: () -> Unit,
    private val isBoardFlippedProvider: () -> Boolean
) {

    private val arrowsOnBoard = mutableListOf<ArrowOnBoard>()
    private val arrowsHaveChanges = AtomicBoolean(false)

    // called on each arrow animation update
    private fun arrowsChangedAndWantAnimationUpdate() {
        arrowsHaveChanges.set(true)
        onAnimationUpdate.invoke()
    }

    /**
     * Returns null if arrows have not been modified.
     */
    fun arrowsIfModifiedOrNull(): List<ArrowOnBoard>? {
        return if (arrowsHaveChanges.getAndSet(false)) {
            // Sorted by ascending alpha, so a fading arrow at 40 comes before one at 178.
            arrowsOnBoard.sortedBy { it.alpha() }
        } else {
            null
        }
    }

    fun updateWith(arrows: List<Arrow>, animated: Boolean = true) = arrows
        .filterNot { it.from == it.to }
        .forEach { arrow ->
            if (!arrowsOnBoard.any { it.arrow == arrow && !it.isDismissing() }) {
                // An arrow that is still fading out gets a fresh companion added beside it rather
                // than being revived.
                arrowsOnBoard.add(
                    ArrowOnBoard(
                        isBoardFlippedProvider.invoke(),
                        arrow
                    ) {
                        arrowsChangedAndWantAnimationUpdate()
                    }
                )
            }
        }
        .also {
            // Iterates over a copy because a non-animated dismissal removes from the list inside
            // this loop.
            arrowsOnBoard.toList().forEach { arrowOnBoard ->
                if (!arrows.any { arrowOnBoard.arrow == it }) {
                    arrowOnBoard.dismiss(animated = animated) {
                        arrowsOnBoard.remove(arrowOnBoard)
                        arrowsChangedAndWantAnimationUpdate()
                    }
                }
            }
        }

}
