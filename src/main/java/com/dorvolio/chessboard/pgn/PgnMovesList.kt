/*
 * Holds a game's moves as a mutable list, plus the comment that precedes the first move.
 */
package com.dorvolio.chessboard.pgn

public class PgnMovesList(
    elements: MutableList<CommentedStandardRawMoveMutable> = mutableListOf(),
    public var commentBeforeFistMove: String = "",
) : MutableList<CommentedStandardRawMoveMutable> by elements
