/*
 * Translates between board moves and engine coordinate strings made of a from-square, a to-square
 * and an optional promotion letter. Outgoing moves are formatted by kind, and castles are rendered
 * from the position's castling info. Incoming strings are split into squares and matched against
 * the legal moves from the start square. When a castle and a plain move both match, the plain move
 * wins.
 */
package com.dorvolio.chessboard.vm.stockfish

import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PositionStandardRawMove
import com.dorvolio.chessboard.vm.CBLogger

/**
 * Plain moves and en passant are just the two squares. Promotions add a lowercase piece letter,
 * and castles depend on the chess960 flag.
 */
internal fun convertToDroidFishMove(
        standardRawMove: StandardRawMove,
        position: Position<*, StandardRawMove>,
        chess960: Boolean
): String = when (standardRawMove) {
    is RawMoveMove -> "${standardRawMove.from}${standardRawMove.to}"
    is StandardCastleMove -> handleCastling(standardRawMove, position.boardState.castlingInfo, chess960)
    is RawMoveEnPassant -> "${standardRawMove.from}${standardRawMove.to}"
    is RawMovePromotion -> "${standardRawMove.from}${standardRawMove.to}${letterFromPromotionMove(standardRawMove)}"
}

internal fun PositionStandardRawMove<*>.droidFishMoveToRawMove(
        move: String
): StandardRawMove? {
    // For example, "e7e8q" has length 5, which gives from e7, to e8 and promotion letter q for a
    // queen. Any other length throws IllegalArgumentException.
    require(move.length == 4 || move.length == 5) {
        "Unexpected length of move $move"
    }
    val fromSquare = getFromSquare(move)
    val toSquare = getToSquare(move)
    // Only legal moves from the start square are checked. take(2) stops after a second match,
    // which is enough to tell a unique match from an ambiguous one.
    return boardState.legalMovesFrom(fromSquare).filter {
        // Castling matches either the rook's square or the king's destination square
        when (it) {
            is RawMoveShortCastle -> it.rookFrom == toSquare ||
                    CastlingInfo.AFTER_SHORT_CASTLE_KING_FILE == toSquare.file && it.kingTo.rank == toSquare.rank
            is RawMoveLongCastle -> it.rookFrom == toSquare ||
                    CastlingInfo.AFTER_LONG_CASTLE_KING_FILE == toSquare.file && it.kingTo.rank == toSquare.rank
            is RawMovePromotion -> it.to == toSquare && it.becomes == pieceFromLetter(move[4])
            is StandardPossiblyCaptureMove -> it.to == toSquare
        }
    }.take(2).toList().let {
        // No match gives null, and a single match is returned as it is.
        when (it.size) {
            1 -> it[0]
            2 -> {
                // a castle and a plain move can share the target square; prefer the plain move
                if (it.any { it is StandardCastleMove }) {
                    // This is null if neither of the two matches is a RawMoveMove.
                    it.firstOrNull { it is RawMoveMove }
                } else {
                    // Two matches with no castle among them are ambiguous, so nothing is returned.
                    null
                }
            }
            else -> null
        }
    }
}

/**
 * Reads the first two characters as the start square, and getToSquare reads the next two, so the
 * string needs at least four characters.
 */
fun getFromSquare(moveInCoordinate: String): Square =
        SquareFromStringHelper.squareFromStr(moveInCoordinate.substring(0, 2))

fun getToSquare(moveInCoordinate: String): Square =
        SquareFromStringHelper.squareFromStr(moveInCoordinate.substring(2, 4))

private const val TAG = "CBKomodoMoveConverter"

/**
 * The king's start file and its target file are both placed on the king's starting rank. In
 * chess960, a short castle targets the castling info's short file and a long castle targets the
 * rook's own file. Otherwise the fixed after-castle king files are used.
 */
private fun handleCastling(standardCastleMove: StandardCastleMove, castlingInfo: CastlingInfo, chess960: Boolean): String {
    CBLogger.instance.d(TAG, "standardCastleMove: $standardCastleMove, castlingInfo: $castlingInfo 960: $chess960")
    val rank = standardCastleMove.kingFrom.rank
    val endFile = when (standardCastleMove) {
        is RawMoveShortCastle -> if (chess960) castlingInfo.shortCastleFile else CastlingInfo.AFTER_SHORT_CASTLE_KING_FILE
        is RawMoveLongCastle -> if (chess960) standardCastleMove.rookFrom.file else CastlingInfo.AFTER_LONG_CASTLE_KING_FILE
    }
    return "${castlingInfo.startingKingFile}${rank}${endFile}${rank}"
}

/**
 * Any kind other than these four gives an empty suffix, which leaves a four-character move string.
 */
private fun letterFromPromotionMove(piece: RawMovePromotion): String = when (piece.becomes) {
    PieceKind.KNIGHT -> "n"
    PieceKind.BISHOP -> "b"
    PieceKind.ROOK -> "r"
    PieceKind.QUEEN -> "q"
    else -> ""
}

/**
 * Reverses letterFromPromotionMove for lowercase letters and returns null for anything else.
 */
private fun pieceFromLetter(letter: Char): PieceKind? = when (letter) {
    'n' -> PieceKind.KNIGHT
    'b' -> PieceKind.BISHOP
    'r' -> PieceKind.ROOK
    'q' -> PieceKind.QUEEN
    else -> null
}
