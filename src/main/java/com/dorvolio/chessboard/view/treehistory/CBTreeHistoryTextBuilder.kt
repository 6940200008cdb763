/*
 * Contract for a text sink that the move tree renderer fills, with each piece tagged by its
 * variation depth.
 */
package com.dorvolio.chessboard.view.treehistory

interface CBTreeHistoryTextBuilder<MOVE> {
    val text: CharSequence

    fun appendMove(text: String, depth: Int, move: MOVE)

    fun appendSelectedMove(text: String, depth: Int, move: MOVE)

    fun appendText(text: String, depth: Int)

    fun prefix(text: String)

    fun clear()
}
