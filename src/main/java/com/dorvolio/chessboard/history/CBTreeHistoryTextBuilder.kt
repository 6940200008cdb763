/*
 * Defines the sink that appendVariant writes into. Moves arrive either as SAN text or localized,
 * with their nesting depth and whether they are selected. Annotation codes are first formatted by
 * parseNag, and that string is then handed back through appendNag.
 */
package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.SanLocalized
import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable

// an adapter-like interface to the CBTreeHistory-based text builder classes
interface CBTreeHistoryTextBuilder {

    /**
     * Holds everything appended since the last clear.
     */
    val text: CharSequence
    fun clear()
    fun appendText(text: String)
    fun appendComment(comment: String)
    fun appendMove(
        text: String,
        depth: Int,
        move: CommentedStandardRawMoveMutable,
        isSelected: Boolean,
    )

    fun appendMoveLocalized(
        sanLocalized: SanLocalized,
        depth: Int,
        move: CommentedStandardRawMoveMutable,
        isSelected: Boolean,
    )
    /**
     * Turns a numeric annotation code into the string that is later passed to appendNag.
     */
    fun parseNag(nag: Int): String
    fun appendNag(nag: String, depth: Int)
}
