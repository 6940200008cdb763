package com.dorvolio.chessboard.history

import kotlinx.serialization.Serializable

/**
 * Index that marks a move in move history list.
 * First index is of main line, and so on for each variation
 * Example: "5_0-7_1-2": main line move 5, its variation 0, that variation's move 7,
 * its variation 1, and that variation's move 2.
 */
@Serializable
data class TreeHistoryIndex(
    val index: String
)
