/*
 * Holds a queue of moves entered in advance for one color and replays them onto a position. append
 * grows the queue and fixes its color, popFirst hands out the head when that color matches, and
 * applyPremoves folds every queued move over a position in order. Each queued move may carry an
 * alternative: a castle is tried before its alternative, otherwise the alternative goes first. A
 * move whose source square lacks a piece of that color is replaced by a null move.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.variants.ApplyMoveResult
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color
import kotlin.LazyThreadSafetyMode.NONE

data class Premoves(
    val moves: List<Premove> = emptyList(),
    val color: Color? = null,
    val duringApplyingPremove: Boolean = false,
) {
    /**
     * Built on first read without locking; it is derived from the immutable moves list, so it
     * cannot go stale.
     */
    private val rawMoves by lazy(NONE) {
        moves.map(Premove::move)
    }

    /**
     * In queue order, each standard move adds its from and to squares and each castle adds its
     * king squares; a null or variant-specific move makes the first read throw.
     */
    val highlightedSquares: List<Square> by lazy(NONE) {
        buildList {
            for (it in rawMoves) {
                when (it) {
                    RawNullMove -> throw UnsupportedOperationException("$it is not supported")
                    is VariantSpecificRawMove -> throw UnsupportedOperationException("$it is not supported")
                    is StandardPossiblyCaptureMove -> {
                        add(it.from)
                        add(it.to)
                    }
                    is StandardCastleMove -> {
                        add(it.kingFrom)
                        add(it.kingTo)
                    }
                }
            }
        }
    }

    /**
     * An empty queue has a null color and accepts either color, taking it on; appending a
     * different color to a non-empty queue is an assertion failure.
     */
    fun append(move: RawMove, alternativeMove: RawMove?, color: Color): Premoves {
        if (this.color != null && this.color != color) {
            throw AssertionError("premoves color don't match")
        }
        return Premove(move, alternativeMove).let {
            copy(moves = moves + it, color = color)
        }
    }

    /**
     * Returns the head and the rest only when color matches the queue's; otherwise, or when empty,
     * returns null with this unchanged. The remainder is marked duringApplyingPremove, and its
     * color clears once the last move is taken, so the next append may use any color. Example:
     * with two white moves, popFirst(WHITE) gives the first move and a one-move white queue.
     */
    internal fun popFirst(color: Color): Pair<Premove?, Premoves> {
        if (color != this.color) {
            return Pair(null, this)
        }
        if (moves.isEmpty()) return Pair(null, this)

        val next = moves.first()
        val newMoves = moves.drop(1)
        val newColor = if (newMoves.isEmpty()) null else color
        val newPremoves = copy(
            moves = newMoves,
            color = newColor,
            duringApplyingPremove = true
        )
        return Pair(next, newPremoves)
    }

    data class Premove(
        val move: RawMove,
        val alternativeMove: RawMove?
    )
}

/**
 * A null color means nothing is queued, so the receiver is returned as its own POSITION type.
 */
fun <POSITION : Position<POSITION>> Position<POSITION>.applyPremoves(
    premoves: Premoves
): POSITION {
    return if (premoves.color == null) {
        this as POSITION
    } else {
        applyPremoves(premoves.moves, premoves.color)
    }
}

/**
 * Applies all premoves in order for the given color.
 */
fun <POSITION : Position<POSITION>> Position<POSITION>.applyPremoves(
    premoves: List<Premoves.Premove>,
    color: Color
): POSITION {
    // Each premove applies to the previous step's result; a PremoveException from any step ends
    // the whole fold.
    return premoves.fold(this) { position, premove ->
        position.applyPremove(premove, color).position
    } as POSITION
}

private fun <POSITION : Position<POSITION>> Position<POSITION>.applyPremove(
    premove: Premoves.Premove,
    color: Color
): ApplyMoveResult<POSITION> {
    val move = premove.move
    val alternativeMove = premove.alternativeMove

    // a castle is tried before its alternative, otherwise the alternative goes first
    val (firstToMove, secondToMove) = when {
        alternativeMove == null -> move to null
        move is StandardCastleMove -> move to alternativeMove
        else -> alternativeMove to move
    }

    // Null when the source square is empty, which sends the premove to the null-move branch.
    val pieceColor = board[firstToMove.fromSquare()]?.color

    // The second candidate runs only after the first throws; if both fail, or the first fails with
    // no second, the error carries the move, alternative, color and FEN.
    return if (pieceColor == color && !isIllegalCastle(firstToMove, alternativeMove, this, color)) {
        try {
            apply(firstToMove, color)
        } catch (e: Exception) {
            if (secondToMove == null) {
                throw PremoveException(
                    "premove: $move $alternativeMove $color, fen: ${fen}",
                    e
                )
            }
            try {
                apply(secondToMove, color)
            } catch (re: Exception) {
                throw PremoveException(
                    "premove: $move $alternativeMove $color, fen: ${fen}",
                    re
                )
            }
        }
    } else {
        // Reached for a missing or opposing piece, or a castle whose rook is gone.
        apply(RawNullMove, color)
    }
}

/**
 * True only for a castle with no alternative whose rookFrom square is empty or holds anything but
 * a rook of that color; every other move counts as legal here.
 */
private fun <POSITION : Position<POSITION>> isIllegalCastle(
    move: RawMove,
    alternativeMove: RawMove?,
    position: Position<POSITION>,
    color: Color
): Boolean {
    val rookFrom = (move as? StandardCastleMove)?.rookFrom ?: return false
    return if (alternativeMove != null) {
        false
    } else {
        val rook = position.board[rookFrom]
        if (rook == null) {
            true
        } else {
            rook.color != color || rook.kind != PieceKind.ROOK
        }
    }
}
