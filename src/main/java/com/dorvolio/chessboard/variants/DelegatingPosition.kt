/*
 * Base for positions that wrap another position of any variant, forwarding FEN, move counter,
 * result, check and all legality queries to the delegate.
 */
package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color

/**
 * ChessboardState members such as board and sideToMove also come from the delegate; history and
 * apply stay abstract because they must produce THIS rather than DELEGATE.
 */
abstract class DelegatingPosition<THIS : Position<THIS>, DELEGATE : Position<DELEGATE>>(
    val delegate: DELEGATE,
) : Position<THIS>, ChessboardState by delegate {
    override val fen: String get() = delegate.fen
    override val moveCounter: PositionMoveCounter get() = delegate.moveCounter
    override val result: PositionResult? get() = delegate.result

    override fun isInCheck(color: Color): Boolean = delegate.isInCheck(color)

    override fun isMoveLegal(move: RawMove): Boolean = delegate.isMoveLegal(move)
    override fun legalMoves(): Sequence<RawMove> = delegate.legalMoves()
    override fun legalMovesFrom(square: Square, to: Square?): Sequence<RawMove> =
        delegate.legalMovesFrom(square, to)

    override fun legalPremovesFrom(square: Square): Sequence<RawMove> =
        delegate.legalPremovesFrom(square)
}
