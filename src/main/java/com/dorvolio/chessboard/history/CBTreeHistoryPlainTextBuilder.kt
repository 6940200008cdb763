/*
 * Writes every builder call straight into one StringBuilder as plain characters. Depth, the move
 * object and the selection flag are ignored, so only the text of moves, comments and annotations
 * ends up in the buffer.
 */
package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.SanLocalized
import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable

class CBTreeHistoryPlainTextBuilder : CBTreeHistoryTextBuilder {

    /**
     * The text property returns this same buffer, so appends made through it or through the
     * methods land in one string.
     */
    val delegate = StringBuilder()

    override val text: StringBuilder
        get() = delegate

    override fun clear() {
        delegate.setLength(0)
    }

    override fun appendText(text: String) {
        delegate.append(text)
    }

    override fun appendComment(comment: String) {
        // Comments are wrapped in braces, e.g. "good" becomes "{good}".
        delegate.append("{$comment}")
    }

    override fun appendMove(text: String, depth: Int, move: CommentedStandardRawMoveMutable, isSelected: Boolean) {
        delegate.append(text)
    }

    override fun appendMoveLocalized(
        sanLocalized: SanLocalized,
        depth: Int,
        move: CommentedStandardRawMoveMutable,
        isSelected: Boolean
    ) {
        delegate.append(sanLocalized.sanLocalizedString)
    }

    /**
     * The first dollar sign is literal, so nag 3 becomes "$3".
     */
    override fun parseNag(nag: Int): String = "$$nag"

    override fun appendNag(nag: String, depth: Int) {
        delegate.append(nag)
    }
}
