/*
 * Models a solo puzzle position. Moves come from the SoloBoardState's solo move generator, check
 * never applies, and premoves are never offered. Applying a move builds a new position whose
 * history gains an entry for the pre-move position, while the move counter is carried over
 * unchanged. Board queries are forwarded to the board state through ChessboardState delegation,
 * and the end result is computed lazily from soloResultChecks.
 */
package com.dorvolio.chessboard.variants.solo

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.fen.fen
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.ApplyMoveResult
import com.dorvolio.chessboard.variants.ChessboardState
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PositionMoveCounter
import com.dorvolio.chessboard.variants.filterByToSquare
import com.dorvolio.chessboard.variants.isMoveCapture
import com.dorvolio.chessboard.variants.solo.bitboard.SoloBoardState
import com.dorvolio.chessboard.variants.solo.bitboard.legalSoloMoves
import com.dorvolio.chessboard.variants.solo.bitboard.legalSoloMovesFrom
import com.dorvolio.chessboard.variants.standard.bitboard.boardFen
import com.dorvolio.chessboard.variants.standard.bitboard.castlingFen
import com.dorvolio.entities.Color

class SoloPosition @JvmOverloads constructor(
    override val moveCounter: PositionMoveCounter,
    internal val boardState: SoloBoardState,
    override val history: List<PositionAndMove<SoloPosition>> = emptyList(),
) : Position<SoloPosition>, ChessboardState by boardState {
    /**
     * Always `false`.
     */
    override fun isInCheck(color: Color): Boolean {
        return false
    }

    override fun legalMoves(): Sequence<RawMove> = boardState.legalSoloMoves()

    override fun legalMovesFrom(square: Square, to: Square?): Sequence<RawMove> =
        boardState.legalSoloMovesFrom(square).filterByToSquare(to)

    override fun legalPremovesFrom(square: Square): Sequence<RawMove> = emptySequence()

    override fun isMoveLegal(move: RawMove): Boolean {
        // Only StandardPossiblyCaptureMove instances can be legal; any other move type is rejected
        // before move.from is read.
        if (move !is StandardPossiblyCaptureMove) return false
        return boardState.legalSoloMovesFrom(move.from).contains(move)
    }

    override fun apply(move: RawMove, asColor: Color): ApplyMoveResult<SoloPosition> {
        val newBoardState = boardState.applyMove(move)
        // The capture flag is computed against this pre-move position.
        val capture = isMoveCapture(move)
        return ApplyMoveResult(
            position = SoloPosition(
                moveCounter = moveCounter,
                boardState = newBoardState,
                history = history + PositionAndMove(this, move, capture),
            ),
            capture = capture,
        )
    }

    /**
     * Written from board, side-to-move and castling fields only; no en passant or move counters
     * are included.
     */
    override val fen: String by lazy { boardFen() + " " + sideToMove.fen() + " " + castlingFen() }

    override val result: PositionResult? by lazy {
        // asSequence keeps the checks lazy, so once one matches, the later ones are skipped,
        // including legal move generation for the no-capture check.
        soloResultChecks.asSequence().mapNotNull { it.invoke(this) }.firstOrNull()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != SoloPosition::class.java) return false

        other as SoloPosition

        if (moveCounter != other.moveCounter) return false
        if (boardState != other.boardState) return false
        // History is compared by size only. Two positions with equal counters and boards but
        // different move paths of the same length are equal, and hashCode follows the same rule.
        return history.size == other.history.size
    }

    override fun hashCode(): Int {
        var result = moveCounter.hashCode()
        result = 31 * result + boardState.hashCode()
        result = 31 * result + history.size
        return result
    }
}
