/*
 * Base class for positions played with StandardRawMove. Applying a move hands the work to the
 * board state, adds this position to the history, and builds the successor through the injected
 * factory. The game result is worked out lazily from the subclass's checks.
 */
package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.GameResultWithReason
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.standard.StandardPositionBoardState

/**
 * Represents a position with [StandardRawMove]s
 */
abstract class PositionStandardRawMove<THIS : PositionStandardRawMove<THIS>>(
    override val moveCounter: PositionMoveCounter,
    override val boardState: StandardPositionBoardState,
    override val history: List<PositionAndMove<THIS, StandardRawMove>> = emptyList(),
    private val gameResultChecks: List<(THIS) -> GameResultWithReason?>,
    open val positionFactory: (
        moveCounter: PositionMoveCounter,
        boardState: StandardPositionBoardState,
        history: List<PositionAndMove<THIS, StandardRawMove>>,
    ) -> THIS,
) : Position<THIS, StandardRawMove> {
    /**
     * The first check returning non-null wins, so list order sets priority and later checks are
     * skipped. The board-state-only result applies only when all checks return null. The cast
     * assumes the subclass passes itself as THIS.
     */
    override val result: GameResultWithReason by lazy {
        gameResultChecks
            .asSequence()
            .map { check -> check(this@PositionStandardRawMove as THIS) }
            .filterNotNull()
            .firstOrNull()
            ?: boardState.resultFromBoardStateOnly()
    }

    override fun isKnightOnSquare(square: Square): Boolean {
        val piece = (board[square])
        return piece?.kind == PieceKind.KNIGHT
    }

    override fun isMoveCapture(move: StandardRawMove): Boolean {
        // En passant always counts as a capture even though its destination is empty. Other
        // possibly-capturing moves capture only when the destination is occupied, and every other
        // move kind counts as no capture.
        return when (move) {
            is StandardPossiblyCaptureMove -> {
                when (move) {
                    is RawMoveEnPassant -> true
                    else -> {
                        val targetPiece = board[move.to]
                        targetPiece != null
                    }
                }
            }
            else -> false
        }
    }

    override fun apply(move: StandardRawMove): ApplyMoveResult<THIS, StandardRawMove> {
        // The new history is this history plus this position, the move and any captured piece, so
        // each apply adds one entry.
        return boardState
            .applyMove(move, moveCounter)
            .let { (boardState, moveCounter, capturedPiece) ->
                val newHistory = history + PositionAndMove(this, move, capturedPiece)
                // The moveCounter and boardState here are the destructured results of applyMove,
                // which shadow this position's own fields.
                ApplyMoveResult(
                    newPosition = positionFactory(moveCounter, boardState, newHistory),
                    capturedPiece = capturedPiece,
                )
            }
    }
}
