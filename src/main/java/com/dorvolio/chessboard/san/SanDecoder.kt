/*
 * Turns notation text into raw moves for a position, and turns raw moves back into notation text.
 * SanMove.parse gives a typed move, and each type is then mapped to a raw move. Regular moves are
 * resolved by searching the board for matching pieces. Castling comes from the position's castling
 * files, and promotions and drops are built directly. The public entry then checks the result
 * against the position's legality rules.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.getCastleMove
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.crazyhouse.CrazyHouseRawMoveDrop
import com.dorvolio.chessboard.variants.isMoveCapture
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.bitboard.boardFen
import com.dorvolio.entities.Color

/**
 * Returns null for input shorter than two characters. It throws SanConversionException when the
 * text cannot be parsed, cannot be resolved, or gives a move the position rejects.
 */
fun Position<*>.convertSanStringToRawAndSanMove(singleSanMove: String): RawAndSanMove? {
    val rawMove = convertSanToRawMoveWithoutLegalityCheck(singleSanMove)
    if (rawMove != null && !this.isMoveLegal(rawMove.rawMove)) {
        throw SanConversionException(
            "Move is not legal: ${rawMove.rawMove} partialFen: ${this.boardFen()}"
        )
    }
    return rawMove
}

fun Position<*>.convertSanToRawMove(singleSanMove: String): RawMove? =
    convertSanStringToRawAndSanMove(singleSanMove)?.rawMove

fun calculateSan(
    position: StandardPosition,
    move: RawMove,
): String {
    // The capture flag is worked out from the position first and is passed along with the move to
    // the notation converter.
    val sanMove = position.isMoveCapture(move)
        .let { PositionAndMove(position, move, it) }
        .convertRawMoveToSAN()

    return sanMove.toString()
}

private fun Position<*>.convertSanToRawMoveWithoutLegalityCheck(
    singleSanMove: String,
): RawAndSanMove? {
    // Very short strings give null instead of an exception.
    if (singleSanMove.length < 2) {
        return null
    }
    val move = SanMove.parse(singleSanMove)
        ?: throw SanConversionException("Unknown move: $singleSanMove")
    val rawMove = when (move) {
        is RegularSanMove -> convertRegularSanMove(move)
        is KingsideCastlingSanMove ->
            this.castlingFiles.getCastleMove(this.sideToMove, CastlingType.KINGSIDE)

        is QueensideCastlingSanMove ->
            this.castlingFiles.getCastleMove(this.sideToMove, CastlingType.QUEENSIDE)

        is PromotionSanMove -> {
            // With no origin file, the pawn is assumed to push straight up its own file. It starts
            // from the rank before promotion, so white e8=Q starts at e7.
            val fromFile = move.fromFile ?: move.destination.file
            RawMovePromotion(
                SquareSet.square(fromFile, promoRank(sideToMove)),
                move.destination,
                move.promotion
            )
        }

        is DropSanMove -> {
            // Notation carries only the piece kind, so the colour comes from the side to move.
            CrazyHouseRawMoveDrop(
                Piece(sideToMove, move.pieceKind), move.destination
            )
        }

        is NullSanMove -> RawNullMove
    }
    return RawAndSanMove(
        rawMove = rawMove,
        sanMove = move
    )
}

/**
 * Candidates are the side to move's pieces of the named kind that match any given origin file or
 * rank. Only legal StandardPossiblyCaptureMove moves to the destination count.
 */
private fun Position<*>.convertRegularSanMove(
    sanMove: RegularSanMove,
): RawMove = board.occupiedSquares()
    .filter { (square, piece) ->
        piece.color == sideToMove &&
            sanMove.pieceKind == piece.kind &&
            (sanMove.fromFile == null || sanMove.fromFile == square.file) &&
            (sanMove.fromRank == null || sanMove.fromRank == square.rank)
    }
    .map { (square) ->
        legalMovesFrom(square, sanMove.destination).filterIsInstance<StandardPossiblyCaptureMove>()
    }
    .flatten()
    // two candidates are enough to detect an ambiguous move
    .take(2)
    .toList()
    .let {
        // Two matches mean the text lacks disambiguation, for example Nd2 when knights on b1 and
        // f3 can both reach it.
        if (it.size > 1) {
            throw SanConversionException("Cannot disambiguate move: $sanMove for ${this.fen}")
        } else {
            it.singleOrNull() ?: throw SanConversionException("Illegal move: $sanMove for ${this.fen}")
        }
    }

private fun promoRank(sideToMove: Color): BoardRank {
    // Gives the rank a promoting pawn leaves from: the seventh for white and the second for black.
    return if (sideToMove == Color.WHITE) BoardRank.R7 else BoardRank.R2
}
