/*
 * Holds one immutable chess position (board, side to move, castling rights, en passant square) and
 * derives legal moves, premoves, move application and game-result detection from it. Legal moves
 * are built per piece: ordinary moves and captures with promotions expanded, plus castling moves
 * that pass a rights, empty-path and unattacked-square test, and the whole set is then filtered so
 * the mover's king is not left exposed. applyMove does not alter this state: it builds a new one
 * with copy and returns it with the advanced move counter and a capture flag. Result detection
 * runs the configured checks in order and keeps the first non-null result.
 */
package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.filterNotExposingKing
import com.dorvolio.chessboard.isAttacked
import com.dorvolio.chessboard.occupiedSquares
import com.dorvolio.chessboard.premovesAndCaptures
import com.dorvolio.chessboard.squaresThroughFiles
import com.dorvolio.chessboard.variants.BasicPositionBoardState
import com.dorvolio.chessboard.variants.PositionMoveCounter
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.entities.Color
import kotlin.math.abs

/**
 * As a data class, equals covers sideToMove and gameResultChecks too, while samePositionAs
 * compares only board, castling rights and en passant square.
 */
data class StandardPositionBoardState(
    override val board: Board,
    override val sideToMove: Color,
    override val castlingInfo: CastlingInfo,
    override val enPassantSquare: Square?,
    private val gameResultChecks: List<(StandardPositionBoardState) -> StandardGameResult?> =
        gameResultChecksStandardVsComputer,
) : BasicPositionBoardState<StandardRawMove> {

    private fun enPassantSquareFromPawnMove(pawnMove: RawMoveMove): Square? {
        // Only a two-rank step yields a square, the midpoint row: from row 1 to row 3 gives (1 +
        // 3) / 2 = 2. A one-rank step yields null.
        return if (abs(pawnMove.from.rank.row - pawnMove.to.rank.row) == 2) {
            val enPassantRow = (pawnMove.from.rank.row + pawnMove.to.rank.row) / 2
            SquareSet.square(
                file = pawnMove.from.file,
                rank = BoardRank.fromIdx(enPassantRow)!!,
            )
        } else {
            null
        }
    }

    private fun isCastlingAvailable(castleKind: CastlingInfo.Kind, kingSq: Square): Boolean {
        if (!castlingInfo.isCastlingAvailableForColor(castleKind, sideToMove)) {
            return false
        }
        val castlingKingToFile = castlingInfo.afterCastleKingFile(castleKind)
        // Although named as the king's target, this square uses the rook's starting file, so
        // removing it together with kingSq keeps the castling king and rook out of the emptiness
        // check.
        val castlingKingTo = SquareSet.square(castlingInfo.beforeCastleRookFile(castleKind), kingSq.rank)
        val castlingRookToFile = castlingInfo.afterCastleRookFile(castleKind)

        // Collects the squares across the king's start, the king's destination file, the rook's
        // start file and the rook's destination file; any piece on them other than the king and
        // rook blocks castling.
        val castlingPathCqs = (squaresThroughFiles(kingSq, castlingKingToFile, castlingKingTo.file, castlingRookToFile) -
                setOf(kingSq, castlingKingTo))
        if (castlingPathCqs.any { board[it] != null }) {
            return false
        }
        // Every square from the king's start to its castled file must be free of enemy attack, so
        // castling out of, through or into check is refused.
        return squaresThroughFiles(kingSq, castlingKingToFile).none {
            board.isAttacked(it, sideToMove.other(), checkPins = false)
        }
    }

    fun applyMove(
        move: StandardRawMove,
        moveCounter: PositionMoveCounter
    ): ApplyPositionResult {
        // Castles have no single from square, so they get null here and never count as pawn or
        // king moves.
        val pieceKind = when (move) {
            is StandardPossiblyCaptureMove -> board[move.from]?.kind
            else -> null
        }
        // En passant always captures even though its destination square is empty; castles never
        // count as captures.
        val isCapture = (move is RawMoveEnPassant || (move is StandardPossiblyCaptureMove && board[move.to] != null))
        // A capture or any pawn move, promotions included because the piece on from is still a
        // pawn, resets the counter.
        val resetMoveCounter = isCapture || pieceKind == PieceKind.PAWN
        // Castling or moving the king drops both of the mover's rights. Other moves clear rights
        // by from and to, such as a rook leaving its corner or being captured there. En passant
        // cannot touch a rook, so the rights stay as they are.
        val newCastlingInfo = when (move) {
            is StandardCastleMove -> castlingInfo.clearCastlingRightsForColor(sideToMove)
            is RawMoveMove -> if (pieceKind == PieceKind.KING) {
                castlingInfo.clearCastlingRightsForColor(sideToMove)
            } else {
                castlingInfo.clearCastlingForMove(move.from, move.to)
            }
            is RawMovePromotion -> castlingInfo.clearCastlingForMove(move.from, move.to)
            is RawMoveEnPassant -> castlingInfo
        }
        // pieceKind and isCapture are read from the old board above, so they must be computed
        // before this call replaces it.
        val newBoard = board.applyMove(move)
        // Only a plain pawn move can set an en passant square; every other move, promotions
        // included, clears it.
        val newEnPassantSquare = if (move is RawMoveMove && pieceKind == PieceKind.PAWN) {
            enPassantSquareFromPawnMove(move)
        } else {
            null
        }
        // copy carries gameResultChecks into the new state unchanged.
        val newPositionState = copy(
            board = newBoard,
            sideToMove = sideToMove.other(),
            castlingInfo = newCastlingInfo,
            enPassantSquare = newEnPassantSquare,
        )
        // Receives the side that just moved, before the switch recorded in the new state.
        val newMoveCounter = moveCounter.next(sideToMove, resetMoveCounter)
        return ApplyPositionResult(
            boardState = newPositionState,
            moveCounter = newMoveCounter,
            capture = isCapture,
        )
    }

    /**
     * Lazily joins the per-piece legal moves over every piece of the side to move.
     */
    override fun legalMoves(): Sequence<StandardRawMove> {
        return board.occupiedSquares(sideToMove)
            .flatMap { (from, piece) -> legalMovesFrom(from, piece) }
    }

    override fun legalMovesForPieceKind(kind: PieceKind): Sequence<StandardRawMove> {
        return board.occupiedSquares(sideToMove, kind).flatMap { (from, piece) -> legalMovesFrom(from, piece) }
    }

    fun legalMovesFrom(
        from: Square,
        promotionTargets: PromotionTargets = PromotionTargets.ALL_STANDARD,
    ): Sequence<StandardRawMove> {
        // An empty square yields no moves; promotions expand to ALL_STANDARD unless told
        // otherwise.
        return board[from]?.let { legalMovesFrom(from, it, promotionTargets) } ?: emptySequence()
    }

    override fun legalPremovesFrom(
        from: Square,
        movingSide: Piece,
        promotionTargets: PromotionTargets,
    ): Sequence<StandardRawMove> {
        // Premoves ignore whose turn it is and whether the king would be exposed. A pawn move
        // reaching the promotion rank becomes one promotion per target.
        val premoves = board.premovesAndCaptures(SquarePiece(from, movingSide))
            .flatMap { move ->
                if (movingSide.kind == PieceKind.PAWN && move.to.rank == promotionRank(movingSide.color)) {
                    promotionTargets.targets.map { promoted -> RawMovePromotion(from, move.to, promoted) }
                } else {
                    sequenceOf(move)
                }
            }
        // For premoves, castling needs only the rights, with no path or attack test, since the
        // board may change before the move is played.
        val castlingMoves = when (movingSide.kind) {
            PieceKind.KING -> sequenceOf(
                if (castlingInfo.isCastlingAvailableForColor(CastlingInfo.Kind.SHORT, movingSide.color)) {
                    RawMoveShortCastle(
                        kingFrom = from,
                        rookFrom = SquareSet.square(file = castlingInfo.shortCastleFile, rank = from.rank),
                        kingTo = castlingInfo.getShortCastleKingToSquare(movingSide.color),
                    )
                } else {
                    null
                },
                if (castlingInfo.isCastlingAvailableForColor(CastlingInfo.Kind.LONG, movingSide.color)) {
                    RawMoveLongCastle(
                        kingFrom = from,
                        rookFrom = SquareSet.square(file = castlingInfo.longCastleFile, rank = from.rank),
                        kingTo = castlingInfo.getLongCastleKingToSquare(movingSide.color),
                    )
                } else {
                    null
                },
            ).filterNotNull()
            else -> emptySequence()
        }

        return premoves + castlingMoves
    }

    /**
     * Checks only the current board state, using the configured game result checks.
     * @return [StandardGameResult] of the first check that identified a result, or null if none did
     */
    fun resultFromBoardStateOnly(): StandardGameResult? {
        // The sequence is lazy, so checks after the first non-null result are never invoked and
        // list order sets priority.
        return gameResultChecks.asSequence()
            .mapNotNull { it.invoke(this) }
            .firstOrNull()
    }

    override fun samePositionAs(other: BasicPositionBoardState<StandardRawMove>): Boolean {
        if (this === other) return true

        return this.board == other.board
                && this.castlingInfo == other.castlingInfo
                && this.enPassantSquare == other.enPassantSquare
    }

    override fun isMoveLegal(move: StandardRawMove): Boolean {
        // Castles are looked up from the king's starting square.
        val from = when (move) {
            is StandardCastleMove -> move.kingFrom
            is StandardPossiblyCaptureMove -> move.from
        }
        // Matches against moves generated with ALL_STANDARD promotion targets, so a promotion is
        // legal only if its piece is among those targets.
        return legalMovesFrom(from).contains(move)
    }

    override fun legalMovesFrom(
        from: Square,
        piece: Piece,
        promotionTargets: PromotionTargets,
    ): Sequence<StandardRawMove> {
        // Pieces of the side not to move get no legal moves here; legalPremovesFrom covers them.
        return if (piece.color == sideToMove) {
            val premovesSequence = legalMovesAndCapturesExpandedPromotions(from, piece, promotionTargets)
            val castlingMoves = if (piece.kind != PieceKind.KING) {
                emptySequence()
            } else {
                sequenceOf(
                    if (isCastlingAvailable(CastlingInfo.Kind.SHORT, kingSq = from)) {
                        RawMoveShortCastle(
                            kingFrom = from,
                            rookFrom = SquareSet.square(file = castlingInfo.shortCastleFile, rank = from.rank),
                            kingTo = castlingInfo.getShortCastleKingToSquare(sideToMove),
                        )
                    } else {
                        null
                    },
                    if (isCastlingAvailable(CastlingInfo.Kind.LONG, kingSq = from)) {
                        RawMoveLongCastle(
                            kingFrom = from,
                            rookFrom = SquareSet.square(file = castlingInfo.longCastleFile, rank = from.rank),
                            kingTo = castlingInfo.getLongCastleKingToSquare(sideToMove),
                        )
                    } else {
                        null
                    },
                ).filterNotNull()
            }
            (premovesSequence + castlingMoves).filterNotExposingKing(board, sideToMove)
        } else {
            emptySequence()
        }
    }

    /**
     * Bundles the next position with its counter and whether the move captured, as returned by
     * applyMove.
     */
    data class ApplyPositionResult(
        val boardState: StandardPositionBoardState,
        val moveCounter: PositionMoveCounter,
        val capture: Boolean,
    )
}
