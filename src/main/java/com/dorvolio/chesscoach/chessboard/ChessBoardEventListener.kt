/*
 * Callback interface that takes board events from the chess board; being a fun interface, it can
 * be written as a lambda.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chesscoach.UiEvent

fun interface ChessBoardEventListener {

    fun onChessBoardEvent(event: UiEvent.ChessBoardEvent)
}
