/*
 * Converts between the board's RawMove types and coordinate strings made of a from square, a to
 * square and an optional promotion letter. Encoding dispatches on the move type. Castling is
 * written from the king's square to either the king's final file or the rook's starting file,
 * depending on the chess960 flag. Decoding parses both squares and filters the legal moves from
 * the source square. Null moves encode as "--" but cannot be decoded, and variant-specific moves
 * throw UnsupportedOperationException in both directions.
 */
package com.dorvolio.chessboard.compengine

import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.kingInitialFile
import com.dorvolio.chessboard.rookInitialFile
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.fen
import com.dorvolio.chessboard.variants.isUsingChess960Castling

fun PositionAndMove<*>.convertToDroidFishMove(
    chess960: Boolean? = null,
): String {
    // A null chess960 falls back to the position's own castling style, so callers only pass it to
    // override that.
    return convertToDroidFishMove(
        move = move,
        position = position,
        chess960 = chess960 ?: position.isUsingChess960Castling,
    )
}

fun Position<*>.droidFishMoveToRawMove(
    move: String,
    lenientPromoMoveDecoding: Boolean = false,
): RawMove? {
    // Only four- or five-character strings are accepted; anything else throws
    // IllegalArgumentException before any squares are parsed.
    require(move.length == 4 || move.length == 5) {
        "Unexpected length of move $move"
    }

    val laSquare = getFromSquare(move)
    val nextSquare = getToSquare(move)

    // A castle matches if the target is the rook's source square or the king's standard final file
    // on the king's destination rank, so both castling notations decode.
    val matchingMoves = legalMovesFrom(laSquare).filter {
        when (it) {
            is RawMoveShortCastle -> (it.rookFrom == nextSquare) || (CastlingType.KINGSIDE.kingFinalFile == nextSquare.file && it.kingTo.rank == nextSquare.rank)
            is RawMoveLongCastle -> (it.rookFrom == nextSquare) || (CastlingType.QUEENSIDE.kingFinalFile == nextSquare.file && it.kingTo.rank == nextSquare.rank)
            is RawMovePromotion -> {
                // resolved only when the destination square matches
                val promoKind by lazy {
                    // A four-character promotion defaults to a queen only when lenient decoding is
                    // on. An unrecognised fifth letter yields null, which matches no move.
                    if (move.length == 4 && lenientPromoMoveDecoding) {
                        PieceKind.QUEEN
                    } else if (move.length == 5) {
                        pieceFromLetter(move[4])
                    } else {
                        // This throws only when a promotion's destination already matched and the
                        // letter is missing, because the lazy value is evaluated after the square
                        // check.
                        throw IllegalArgumentException(
                            "Missing piece kind information for the promotion move $move\n" +
                                " fen: ${fen()}\n" +
                                " promo: $it\n" +
                                " allLegalMoves: ${legalMovesFrom(laSquare).toList()} "
                        )
                    }
                }
                it.to == nextSquare && it.becomes == promoKind
            }
            is StandardPossiblyCaptureMove -> it.to == nextSquare
            is VariantSpecificRawMove -> throw UnsupportedOperationException("$it is not supported")
            RawNullMove -> throw UnsupportedOperationException("$it is not supported")
        }
    }.take(2).toList()

    return if (matchingMoves.size == 2 && matchingMoves.any { it is StandardCastleMove }) {
        // if both a castle and a move are possible, always return the move
        matchingMoves.firstOrNull { it is RawMoveMove }
    } else {
        // Zero matches or two non-castle matches give null.
        matchingMoves.singleOrNull()
    }
}

/**
 * Characters 0–1 hold the source square; getToSquare reads characters 2–3.
 */
fun getFromSquare(moveInCoordinate: String): Square =
    SquareFromStringHelper.squareFromStr(moveInCoordinate.substring(0, 2))

fun getToSquare(moveInCoordinate: String): Square =
    SquareFromStringHelper.squareFromStr(moveInCoordinate.substring(2, 4))

fun convertToDroidFishMove(
    move: RawMove,
    position: Position<*>,
    chess960: Boolean,
): String {
    return when (move) {
        is RawMoveMove -> "${move.from}${move.to}"
        is StandardCastleMove -> handleCastling(move, position.castlingFiles, chess960)
        is RawMoveEnPassant -> "${move.from}${move.to}"
        is RawMovePromotion -> {
            val letter = letterFromPromotionMove(move)
            "${move.from}${move.to}$letter"
        }
        RawNullMove -> "--"
        is VariantSpecificRawMove -> throw UnsupportedOperationException("$move is not supported")
    }
}

private fun handleCastling(
    standardCastleMove: StandardCastleMove,
    currentCastleFiles: CastlingFiles,
    chess960: Boolean,
): String {
    val rank = standardCastleMove.kingFrom.rank
    val castlingType = when (standardCastleMove) {
        is RawMoveShortCastle -> CastlingType.KINGSIDE
        is RawMoveLongCastle -> CastlingType.QUEENSIDE
    }
    // In chess960 mode the target is the rook's starting file, taken from the position's castling
    // files. Otherwise it is the king's standard final file.
    val castleMoveDestinationFile = if (chess960) {
        currentCastleFiles.rookInitialFile(castlingType)
    } else {
        castlingType.kingFinalFile
    }
    // The king's rank is reused for both squares, since castling never changes rank.
    return currentCastleFiles.kingInitialFile().toString() + rank + castleMoveDestinationFile + rank
}

private fun letterFromPromotionMove(
    piece: RawMovePromotion,
): String {
    // Any other piece kind yields an empty letter, producing a four-character string.
    return when (piece.becomes) {
        PieceKind.KNIGHT -> "n"
        PieceKind.BISHOP -> "b"
        PieceKind.ROOK -> "r"
        PieceKind.QUEEN -> "q"
        else -> ""
    }
}

/**
 * Only lowercase letters are recognised; uppercase returns null.
 */
private fun pieceFromLetter(letter: Char): PieceKind? {
    return when (letter) {
        'n' -> PieceKind.KNIGHT
        'b' -> PieceKind.BISHOP
        'r' -> PieceKind.ROOK
        'q' -> PieceKind.QUEEN
        else -> null
    }
}
