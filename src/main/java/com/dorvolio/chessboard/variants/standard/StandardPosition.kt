/*
 * An immutable standard chess position that pairs a bitboard BoardState with a move counter and
 * the list of earlier positions and the moves played from them. Applying a move builds a new
 * BoardState and wraps it in a new position whose history is the old history plus this position
 * and the move, and the same result checks are passed on. Board queries, check detection and move
 * generation are delegated to BoardState. FEN and result are computed on first access and cached,
 * and equality looks at history length only, not at its contents.
 */
package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.fen.fen
import com.dorvolio.chessboard.fen.partialFen
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.ApplyMoveResult
import com.dorvolio.chessboard.variants.ChessboardState
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PositionMoveCounter
import com.dorvolio.chessboard.variants.isMoveCapture
import com.dorvolio.chessboard.variants.standard.bitboard.BoardState
import com.dorvolio.chessboard.variants.standard.bitboard.boardFen
import com.dorvolio.chessboard.variants.standard.bitboard.castlingFen
import com.dorvolio.chessboard.variants.standard.bitboard.enPassantFen
import com.dorvolio.chessboard.variants.standard.bitboard.isInCheck
import com.dorvolio.chessboard.variants.standard.bitboard.legalMoves
import com.dorvolio.chessboard.variants.standard.bitboard.legalMovesFrom
import com.dorvolio.chessboard.variants.standard.bitboard.legalPremovesFrom
import com.dorvolio.entities.Color

/**
 * Standard chess position with full move history.
 */
public class StandardPosition @JvmOverloads constructor(
    override val moveCounter: PositionMoveCounter,
    internal val boardState: BoardState,
    override val history: List<PositionAndMove<StandardPosition>> = emptyList(),
    private val gameResultChecks: List<(StandardPosition) -> PositionResult?> =
        gameResultChecksStandardVsComputer,
) : Position<StandardPosition>, ChessboardState by boardState {

    // The first check that yields a result decides it
    override val result: PositionResult? by lazy {
        // Null while no check yields a result, that is while the game goes on. Checks run in list
        // order, and only once, on first access.
        gameResultChecks.asSequence().mapNotNull { it(this) }.firstOrNull()
    }

    /**
     * The fields are joined with single spaces: board placement, side to move, castling rights and
     * en passant square, then whatever moveCounter.partialFen() yields.
     */
    override val fen: String by lazy {
        "${boardFen()} ${sideToMove.fen()} ${castlingFen()} ${enPassantFen()} ${moveCounter.partialFen()}"
    }

    override fun apply(move: RawMove, asColor: Color): ApplyMoveResult<StandardPosition> {
        val newBoardState = boardState.applyMove(move, asColor)
        val isCapture = isMoveCapture(move)
        // The piece is read from this position's board, because in newBoardState it has already
        // left the from-square. The null-move test comes before fromSquare() is called, so a null
        // move is never treated as a pawn advance.
        val isPawnAdvance = !isCapture && move != RawNullMove && board[move.fromSquare()]?.kind == PieceKind.PAWN
        // The same gameResultChecks go to the new position, so draw rules added through
        // emptyHistoryToPositionWithDrawRules stay in force for every later move.
        val newPosition = StandardPosition(
            moveCounter = moveCounter.next(asColor, isCapture || isPawnAdvance),
            boardState = newBoardState,
            history = history + PositionAndMove(this, move, isCapture),
            gameResultChecks = gameResultChecks,
        )
        return ApplyMoveResult(
            newPosition,
            isCapture,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandardPosition) return false
        // not using full history comparison
        return moveCounter == other.moveCounter &&
            boardState == other.boardState &&
            history.size == other.history.size
    }

    /**
     * Built from the same three fields as equals, so positions that are equal also have equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = moveCounter.hashCode()
        result = 31 * result + boardState.hashCode()
        result = 31 * result + history.size
        return result
    }

    override fun isInCheck(color: Color): Boolean = boardState.isInCheck(color)

    override fun isMoveLegal(move: RawMove): Boolean {
        // A variant-specific move is always rejected, and a null move is always accepted. Any
        // other move is checked by generating the legal moves from its origin square to its
        // destination and testing whether the move is among them. A castle uses kingFrom as its
        // origin, and a move of any other type throws NoWhenBranchMatchedException.
        return when (move) {
            is VariantSpecificRawMove -> false

            RawNullMove -> true

            else -> move in boardState.legalMovesFrom(
                when (move) {
                    is StandardCastleMove -> move.kingFrom
                    is StandardPossiblyCaptureMove -> move.from
                    else -> throw NoWhenBranchMatchedException()
                },
                move.toSquare(),
            )
        }
    }

    override fun legalMoves(): Sequence<RawMove> = boardState.legalMoves()

    override fun legalMovesFrom(square: Square, to: Square?): Sequence<RawMove> =
        boardState.legalMovesFrom(square, to)

    override fun legalPremovesFrom(square: Square): Sequence<RawMove> =
        boardState.legalPremovesFrom(square)

    /**
     * Building this string reads result and fen, so it forces both lazy values and runs the result
     * checks.
     */
    override fun toString(): String = "StandardPosition(result=$result, fen=\"$fen\", historySize=${history.size})"

    public companion object {
        /**
         * Returns a copy of this position whose result checks are preceded by the optional draw conditions.
         * History must be empty.
         *
         * @throws IllegalStateException if this position has a non-empty move history.
         */
        public fun StandardPosition.emptyHistoryToPositionWithDrawRules(): StandardPosition {
            // The copy is built without a history, so any moves in the original would be dropped;
            // the check refuses that case.
            check(this.history.isEmpty()) { "Converting a position with moves history is not supported" }
            return StandardPosition(
                moveCounter = moveCounter,
                boardState = this.boardState,
                gameResultChecks = optionalDrawConditions + this.gameResultChecks,
            )
        }
    }
}
