/*
 * Renders a move list and its nested variations into a CBTreeHistoryTextBuilder as PGN-like text.
 * appendVariant walks one line, tracking the move number and side to move, and calls the private
 * appendMove for each move. appendMove writes the number prefix, the move and its nag, then
 * recurses into appendVariant once per variation, one depth deeper. The flag appendMove returns
 * tells the loop to repeat the move number on a following black move after a variation block has
 * interrupted the line.
 */
package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable
import com.dorvolio.chessboard.pgn.removeAllMetadata

private const val SPACE = " "

/**
 * Appends a line of moves with their numbers, nags and comments, recursing into variations.
 */
fun CBTreeHistoryTextBuilder.appendVariant(
    moveList: List<CommentedStandardRawMoveMutable>,
    selectedItem: CommentedStandardRawMoveMutable?,
    fullMoveNumber: Int,
    commentBeforeFirstMove: String = "",
    displayMoveNumberForBlack: Boolean = false,
    white: Boolean = true,
    depth: Int = 0,
    pieceNotationData: PieceNotationData? = null,
    useNbsp: Boolean = false,
) {
    // When true, the next black move gets an "N..." prefix because something was written between
    // it and its white move.
    var displayForBlack = displayMoveNumberForBlack
    var addWhite = white
    var fmNumber = fullMoveNumber
    // Metadata is stripped first, and a comment that is then blank is not written at all.
    commentBeforeFirstMove
        .removeAllMetadata()
        .ifBlank { null }
        ?.let {
            appendComment(it)
            appendText(SPACE)
        }

    moveList.forEachIndexed { index, move ->
        if (index > 0 && !displayForBlack) {
            appendText(SPACE)
        }
        // The result replaces the flag, so a move without variations resets it to false.
        displayForBlack = appendMove(
            fullMoveNumber = fmNumber,
            white = addWhite,
            displayMoveNumberForBlack = displayForBlack,
            move = move,
            selectedItem = selectedItem,
            depth = depth,
            pieceNotationData = pieceNotationData,
            nag = move.nag?.let { parseNag(it) },
            useNbsp = useNbsp
        )

        move.comment.removeAllMetadata().ifBlank { null }?.let {
            appendText(SPACE)
            appendComment(it)
            if (index < moveList.size - 1) {
                appendText(SPACE)
            }
            // After a comment a black move must repeat its number, e.g. "1. e4 {good} 1... e5".
            displayForBlack = true
        }

        // The number advances only after black's move: white 1, black 1, then white 2.
        if (!addWhite) {
            fmNumber++
        }
        addWhite = !addWhite
    }
}

private fun CBTreeHistoryTextBuilder.appendMove(
    fullMoveNumber: Int,
    white: Boolean,
    displayMoveNumberForBlack: Boolean,
    move: CommentedStandardRawMoveMutable,
    selectedItem: CommentedStandardRawMoveMutable?,
    depth: Int,
    pieceNotationData: PieceNotationData?,
    nag: String?,
    useNbsp: Boolean = false,
): Boolean {
    // With useNbsp, the gap after a move number and before a nag is a no-break space, keeping "12.
    // Nf3" together; gaps between moves still use SPACE.
    val space = if (useNbsp) "\u00a0" else SPACE
    var nbspUsed = false

    if (white) {
        // White moves always get a prefix, e.g. "5. ".
        appendText("$fullMoveNumber.$space")
    } else if (displayMoveNumberForBlack) {
        appendText("$fullMoveNumber...$space")
    }
    if (pieceNotationData == null) {
        // Selection is decided by identity, so an equal but distinct move object is not marked.
        appendMove(
            text = move.sanMove(),
            depth = depth,
            move = move,
            isSelected = selectedItem === move,
        )
    } else {
        appendMoveLocalized(
            sanLocalized = move.sanMoveLocalized(pieceNotationData),
            depth = depth,
            move = move,
            isSelected = selectedItem === move,
        )
    }

    if (nag != null) {
        appendText(space)
        appendNag(nag, depth)
    }

    // Each variation is an alternative to this move, so it starts from the same number and colour,
    // and forcing the black prefix makes a black alternative read like "5... Nc6".
    if (move.variationMoves.isNotEmpty()) {
        nbspUsed = true
        // Top-level variations go on their own indented line; nested ones stay inline.
        if (depth == 0) {
            appendText("\n   ")
        }
        move.variationMoves.forEach { variant ->
            appendText(" (")
            appendVariant(
                moveList = variant,
                selectedItem = selectedItem,
                fullMoveNumber = fullMoveNumber,
                commentBeforeFirstMove = variant.commentBeforeFistMove,
                displayMoveNumberForBlack = true,
                white = white,
                depth = depth + 1,
                pieceNotationData = pieceNotationData,
                useNbsp = useNbsp
            )
            appendText(")")
        }
        when (depth) {
            0 -> {
                appendText("\n")
            }
            else -> {
                appendText(SPACE)
            }
        }
    }
    // True only when variation blocks were written.
    return nbspUsed
}
