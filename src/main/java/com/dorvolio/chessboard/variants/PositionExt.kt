/*
 * Convenience queries over any Position, built only from its history, move counter, legal moves,
 * board and result.
 */
package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.fen.standardBaseFen
import com.dorvolio.chessboard.toSquare
import com.dorvolio.entities.Color

fun Position<*>.baseFen(): String = standardBaseFen()
fun Position<*>.fen(): String = fen
fun Sequence<RawMove>.filterByToSquare(toSquare: Square?): Sequence<RawMove> =
    if (toSquare != null) filter { it.toSquare() == toSquare } else this

/**
 * For example, fullMoveNumber 12 gives "12. " with White to move and "12…" with Black to move.
 */
val Position<*>.displayMoveNumber: String
    get() = "${moveCounter.fullMoveNumber}${if (sideToMove == Color.WHITE) ". " else "…"}"

val Position<*>.ply: Int get() = moveCounter.ply(sideToMove)

/**
 * Falls back to this position when history is empty.
 */
val <POSITION : Position<POSITION>> POSITION.startingPosition: POSITION
    get() = history.firstOrNull()?.position ?: this

val Position<*>.startingPositionFen: String
    get() = (history.firstOrNull()?.position ?: this).fen()

/**
 * True if there is exactly one legal move
 */
val Position<*>.isForcedMove: Boolean
    get() = legalMoves().singleOrNull() != null

/**
 * En passant counts as a capture even though its destination square is empty; null and other move
 * types give false.
 */
fun Position<*>.isMoveCapture(move: RawMove?): Boolean =
    when (move) {
        is StandardPossiblyCaptureMove -> move is RawMoveEnPassant || board[move.to] != null
        else -> false
    }

/**
 * Throws NoSuchElementException when history is empty.
 */
val Position<*>.previousPosition: Position<*>
    get() = history.last().position

val Position<*>.isOver: Boolean
    get() = result != null
