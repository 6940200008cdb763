/*
 * Builds the move history as a SpannableStringBuilder. Each append adds text at the end and
 * attaches one span covering exactly that text. Depth 0 text is black and deeper variation text is
 * gray. Moves get a ClickableMoveSpan that holds the move and the listener set at that moment.
 */
package com.dorvolio.chessboard.view.treehistory

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

class CBTreeHistorySpanBuilder<MOVE> : CBTreeHistoryTextBuilder<MOVE> {

    val delegate = SpannableStringBuilder()

    override val text: SpannableStringBuilder
        get() = delegate

    private val colorSelectedMove = Color.BLACK
    private val colorMainMoves = Color.BLACK
    private val colorVariantMoves = Color.GRAY

    /**
     * The current value is copied into each span when it is built, so assign the listener before
     * building the text; spans that already exist keep the old one.
     */
    var moveClickListener: (MOVE) -> Unit = { _ -> }

    private fun SpannableStringBuilder.appendSpan(
        charSequence: String,
        what: Any
    ) {
        // Start is read before appending, so the span covers only the new text: at length 10,
        // appending "e4" spans 10 to 12.
        val start = length
        append(charSequence)
        val end = length
        setSpan(what, start, end, 0)
    }

    override fun appendMove(text: String, depth: Int, move: MOVE) {
        val colorMove = if (depth == 0) {
            colorMainMoves
        } else {
            colorVariantMoves
        }
        delegate.appendSpan(text, ClickableMoveSpan(move, colorMove, onClick = moveClickListener))
    }

    override fun appendSelectedMove(text: String, depth: Int, move: MOVE) {
        // The selected move uses the black selected color whatever its depth, plus a yellow color
        // argument.
        delegate.appendSpan(text, ClickableMoveSpan(move, colorSelectedMove, Color.YELLOW, moveClickListener))
    }

    override fun appendText(text: String, depth: Int) {
        val colorText = if (depth == 0) {
            colorMainMoves
        } else {
            colorVariantMoves
        }
        delegate.appendSpan(text, ForegroundColorSpan(colorText))
    }

    override fun prefix(text: String) {
        delegate.appendSpan("$text ", ForegroundColorSpan(colorMainMoves))
    }

    override fun clear() {
        delegate.clear()
    }
}
