/*
 * Renders a move list and its nested variations into a text builder. appendVariant walks the
 * moves, alternating colors and raising the move number after each black move. The private
 * appendMove writes the number prefix and the move, then each variation in parentheses one depth
 * deeper by calling back into appendVariant. Main line variations go on their own indented line;
 * nested ones stay inline.
 */
package com.dorvolio.chessboard.view.treehistory

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.history.CBHistoryMove
import com.dorvolio.chessboard.history.CBMovesList

private fun <HM : CBHistoryMove<HM, MOVE>, MOVE : RawMove> CBTreeHistoryTextBuilder<HM>.appendMove(
    fullMoveNumber: Int,
    white: Boolean,
    displayMoveNumberForBlack: Boolean,
    move: HM,
    selectedItem: HM?,
    depth: Int
): Boolean {
    if (white) {
        appendText("$fullMoveNumber.\u00A0", depth)
    } else if (displayMoveNumberForBlack) {
        appendText("$fullMoveNumber...\u00A0", depth)
    }

    val sanMove = move.sanMove()
    // Identity comparison, so only that exact history object is highlighted, not an equal move.
    if (selectedItem === move) {
        appendSelectedMove(sanMove, depth, move)
    } else {
        appendMove(sanMove, depth, move)
    }

    var displayVariant = false
    if (move.variationMoves.isNotEmpty()) {
        if (depth == 0) {
            appendText("\n   ", depth)
        }
        move.variationMoves.forEach { variation ->
            appendText(" (", depth + 1)
            // A variation starts at the same number and color as the move it replaces and always
            // shows a black number, so 5...Nf6 with an alternative prints "(5...Nc6)".
            appendVariant(variation, selectedItem, fullMoveNumber, true, white, depth + 1)
            appendText(")", depth + 1)
            displayVariant = true
        }
        appendText(if (depth == 0) "\n" else " ", depth)
    }
    // True tells the caller that the next move follows a variation, so a black move prints its
    // number again, as in "5. e4 (5. d4) 5...e5".
    return displayVariant
}

fun <HM : CBHistoryMove<HM, MOVE>, MOVE : RawMove> CBTreeHistoryTextBuilder<HM>.appendVariant(
    moveList: CBMovesList<HM, MOVE>,
    selectedItem: HM?,
    fullMoveNumber: Int,
    displayMoveNumberForBlack: Boolean = false,
    white: Boolean = true,
    depth: Int = 0
) {
    var firstInLine = true
    var displayMoveNumberForBlack1 = displayMoveNumberForBlack
    var whiteMove = white
    var moveNumber = fullMoveNumber
    moveList.forEach { move ->
        if (!firstInLine && !displayMoveNumberForBlack1) {
            appendText(" ", depth)
        }
        displayMoveNumberForBlack1 =
            appendMove(moveNumber, whiteMove, displayMoveNumberForBlack1, move, selectedItem, depth)
        firstInLine = false
        whiteMove = !whiteMove
        // The number rises only once black has moved: starting at 1 with white gives "1. e4 e5 2.
        // Nf3".
        if (whiteMove) moveNumber++
    }
}
