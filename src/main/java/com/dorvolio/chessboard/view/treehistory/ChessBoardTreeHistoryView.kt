/*
 * Text view that shows a move-history tree. setTextFromHistory passes the move list to the
 * subclass's CBTreeHistoryTextBuilder, puts the built text into the view, and clears the builder
 * for reuse. LinkMovementMethod lets clickable spans in that text react to taps.
 */
package com.dorvolio.chessboard.view.treehistory

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet

import com.dorvolio.chessboard.history.CBTreeHistoryTextBuilder
import com.dorvolio.chessboard.history.appendVariant
import com.dorvolio.chessboard.history.PieceNotationData
import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable
import com.dorvolio.chessboard.pgn.PgnMovesList
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color

import widget.BaseTextView

abstract class ChessBoardTreeHistoryView<POSITION : Position<POSITION>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseTextView(context, attrs, defStyleAttr) {

    abstract val textBuilder: CBTreeHistoryTextBuilder

    init {
        // Without LinkMovementMethod, the onClick of ClickableSpans such as ClickableMoveSpan
        // would not fire; a highlight colour of 0 hides the tap highlight.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = 0
    }

    fun setTextFromHistory(
        movesNotationHistory: PgnMovesList?,
        selectedItem: CommentedStandardRawMoveMutable?,
        firstMoveNumber: Int?,
        firstMoveColor: Color?,
        pieceNotationData: PieceNotationData?,
    ) {
        // A null list clears the view and leaves the builder untouched.
        if (movesNotationHistory == null) {
            text = null
            return
        }

        // The number defaults to 1. BLACK passes true then false; WHITE or null passes false then
        // true.
        textBuilder.appendVariant(
            movesNotationHistory,
            selectedItem,
            firstMoveNumber ?: 1,
            movesNotationHistory.commentBeforeFistMove,
            firstMoveColor == Color.BLACK,
            firstMoveColor != Color.BLACK,
            pieceNotationData = pieceNotationData,
            appendPrefix = true,
        )

        textBuilder.appendText("\n")
        text = textBuilder.text
        // The builder is cleared only after its text has been handed to the view, so the next call
        // starts empty.
        textBuilder.clear()
    }
}
