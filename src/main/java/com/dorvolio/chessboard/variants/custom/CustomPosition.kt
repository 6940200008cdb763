/*
 * Implements a free-form board editor position that wraps a StandardPosition and rebuilds it after
 * each change, so the editor can add, remove and move pieces without normal chess rules. apply
 * either edits a copy of the delegate's pieces array for custom moves or lets the delegate play a
 * standard move and keeps only its pieces. In both cases the move counter and castling data are
 * reset and the side to move is kept unchanged. legalMovesFrom produces the editor's targets,
 * which isMoveLegal and the user-move helpers build on, while fen derives castling and en passant
 * fields from the pieces rather than from stored state.
 */
package com.dorvolio.chessboard.variants.custom

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CustomMovePieceAdded
import com.dorvolio.chessboard.CustomMovePieceRemoved
import com.dorvolio.chessboard.CustomRawMove
import com.dorvolio.chessboard.EmptyBoard
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.isInaccessibleForPawns
import com.dorvolio.chessboard.promotionRank
import com.dorvolio.chessboard.fen.fen
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.ApplyMoveResult
import com.dorvolio.chessboard.variants.DelegatingPosition
import com.dorvolio.chessboard.variants.filterByToSquare
import com.dorvolio.chessboard.variants.PositionMoveCounter
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.bitboard.BoardState
import com.dorvolio.chessboard.variants.standard.bitboard.boardFen
import com.dorvolio.chessboard.variants.standard.bitboard.detectedRegularChessCastlingFen
import com.dorvolio.chessboard.variants.standard.bitboard.enPassantFen
import com.dorvolio.chessboard.variants.standard.bitboard.index
import com.dorvolio.entities.Color

class CustomPosition(
    delegate: StandardPosition,
    override val history: List<PositionAndMove<CustomPosition>> = emptyList(),
) : DelegatingPosition<CustomPosition, StandardPosition>(delegate) {

    override fun apply(move: RawMove, asColor: Color): ApplyMoveResult<CustomPosition> {
        // Custom moves are applied without any legality check; isMoveLegal accepts every
        // CustomRawMove.
        val newPosInner = if (move is CustomRawMove) {
            // apply the custom move directly to a copy of the pieces, without validation
            val newPieces = delegate.boardState.pieces.copyOf()
            when (move) {
                is CustomMovePieceAdded -> {
                    // place the added piece into the pieces array
                    newPieces[move.to.index()] = move.added
                }

                is CustomMovePieceRemoved -> {
                    // Only board squares have a slot in the pieces array, so removing a piece that
                    // starts on a bench square leaves the board unchanged.
                    if (move.from.isGameSquare) {
                        newPieces[move.from.index()] = null
                    }
                }
            }
            // The side to move is carried over rather than switched, so edits never pass the turn.
            // Only switchSideToMove changes it.
            val newDelegatePos = StandardPosition(
                moveCounter = PositionMoveCounter(),
                boardState = BoardState.from(
                    pieces = newPieces,
                    sideToMove = sideToMove,
                    castlingInfo = CastlingInfo(CastlingFiles.Unknown),
                    null,
                ),
            )
            // The history gains this position paired with the move, so earlier states stay
            // reachable.
            CustomPosition(
                delegate = newDelegatePos,
                history = history.plus(PositionAndMove(this, move, false))
            )
        } else {
            // Any move that is not a CustomRawMove must be a StandardRawMove, or the cast throws.
            // Only the resulting pieces are kept; the delegate's move counter, castling and
            // side-to-move changes are discarded.
            val newDelegatePos = StandardPosition(
                moveCounter = PositionMoveCounter(),
                boardState = BoardState.from(
                    pieces = (delegate.apply(move as StandardRawMove).position as StandardPosition).boardState.pieces.copyOf(),
                    sideToMove = sideToMove,
                    castlingInfo = CastlingInfo(CastlingFiles.Unknown),
                    null,
                ),
            )
            CustomPosition(
                delegate = newDelegatePos,
                history = history.plus(PositionAndMove(this, move, false))
            )
        }
        // Editor moves are never reported as captures, even when a standard move takes a piece.
        return ApplyMoveResult(newPosInner, capture = false)
    }

    /**
     * The castling field is detected from where the pieces stand, because the stored castling info
     * is always Unknown here. The halfmove and fullmove fields are fixed at 0 and 1.
     */
    override val fen: String by lazy {
        // calculate castling fen
        val castlingInfo = delegate.boardState.detectedRegularChessCastlingFen()
        // calculate en passant fen
        val enPassantFen = enPassantFen()
        "${boardFen()} ${sideToMove.fen()} $castlingInfo $enPassantFen 0 1"
    }

    override fun isMoveLegal(move: RawMove): Boolean {
        // RawMoveMove is tested before StandardRawMove, so a move of both types is judged by the
        // editor's own target list rather than by chess rules.
        return when (move) {
            is RawMoveMove -> legalMovesFrom(move.from, move.to).any { it is RawMoveMove }
            is StandardRawMove -> delegate.isMoveLegal(move)
            is CustomRawMove -> true
            else -> false
        }
    }

    /**
     * No editor position ever has a game result.
     */
    override val result: PositionResult? = null

    /**
     * Returns an empty board with the same side to move and an empty history.
     */
    fun clear(): CustomPosition {
        return CustomPosition(
            StandardPosition(
                moveCounter = PositionMoveCounter(),
                boardState = BoardState.from(
                    pieces = arrayOfNulls(SquareSet.SQUARES_CNT),
                    sideToMove = sideToMove,
                    castlingInfo = CastlingInfo(CastlingFiles.Unknown),
                    null,
                )
            )
        )
    }

    override fun legalMovesFrom(square: Square, to: Square?): Sequence<RawMove> {
        val piece: Piece? = if (square.isGameSquare) {
            this.board[square]
        } else {
            // A non-board square is assumed to be a BenchSquare, and its piece comes from the
            // bench layout for that orientation.
            BenchSquare.getPieceMap(isLandscape = (square as BenchSquare).isLandscape)[square]
        }
        if (piece == null) return emptySequence()

        // Every square is a candidate target, limited only by pawn rank rules. For example, a
        // white pawn gets no targets on its promotion rank.
        return SquareSet.squares.asSequence().map { to -> RawMoveMove(square, to) }
            .mapNotNull {
                if (it.to.isRestrictedForPiece(piece)) {
                    null
                } else {
                    // A piece taken from the bench becomes an add move, while a piece already on
                    // the board keeps the plain move.
                    when (square) {
                        is BenchSquare -> CustomMovePieceAdded(
                            from = square,
                            to = it.to,
                            added = piece
                        )
                        else -> it
                    }
                }
            }
            // also pieces can be removed from the board
            .plus(
                CustomMovePieceRemoved(
                    from = square,
                    to = BenchSquare.getSquareMap(isLandscape = false).getValue(piece),
                    isLandscape = false
                )
            )
            .plus(
                CustomMovePieceRemoved(
                    from = square,
                    to = BenchSquare.getSquareMap(isLandscape = true).getValue(piece),
                    isLandscape = true
                )
            )
            .filterByToSquare(to)
    }

    /**
     * The history is dropped here, unlike in apply, so undo cannot go back past a side switch.
     */
    fun switchSideToMove(): CustomPosition {
        return CustomPosition(
            StandardPosition(
                moveCounter = PositionMoveCounter(),
                boardState = BoardState.from(
                    pieces = delegate.boardState.pieces.copyOf(),
                    sideToMove = sideToMove.other(),
                    castlingInfo = CastlingInfo(CastlingFiles.Unknown),
                    null,
                ),
            )
        )
    }

    companion object {
        /**
         * Only pawns are restricted: they are kept off their own promotion rank and any rank
         * isInaccessibleForPawns reports. All other kinds may go anywhere.
         */
        private fun Square.isRestrictedForPiece(piece: Piece): Boolean {
            return when (piece.kind) {
                PieceKind.PAWN -> {
                    // we know square is a regular square in that case, but to convert between types is a pain
                    (this.rank == piece.color.promotionRank()) || this.rank.isInaccessibleForPawns(piece.color)
                }

                else -> false
            }
        }
    }
}
