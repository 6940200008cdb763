/*
 * Produces the FEN text fields for a chessboard state: piece placement, en passant square and
 * castling rights. Placement runs over ranks from top to bottom and over files in cached order,
 * writing runs of empty squares as digits. Castling text comes either from the state's castling
 * files filtered by the castling moves it still has, or, for a bare BoardState, from whether kings
 * and rooks stand unmoved. Each field becomes "-" when it would otherwise be empty.
 */
package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.CastlingType.KINGSIDE
import com.dorvolio.chessboard.CastlingType.QUEENSIDE
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.fen.FenPiece
import com.dorvolio.chessboard.fen.kingNotMoved
import com.dorvolio.chessboard.fen.rookNotMoved
import com.dorvolio.chessboard.variants.ChessboardState
import com.dorvolio.entities.Color
import com.dorvolio.entities.Color.BLACK
import com.dorvolio.entities.Color.WHITE
import java.util.Locale

internal fun ChessboardState.boardFen(): String = board.fen()

internal fun ChessboardState.enPassantFen(): String = enPassantSquare?.toString() ?: "-"

internal fun ChessboardState.castlingFen(): String {
    val sb = StringBuilder()
    // Index i picks a letter by position, so this relies on Color.values() and
    // CastlingType.values() producing white before black and kingside before queenside, matching
    // the letter order.
    castlingFiles.initialCastlingFen()?.let { castlingFen ->
        Color.values()
            .flatMap { color -> CastlingType.values().map { side -> color to side } }
            .forEachIndexed { i, (color, side) ->
                if (getCastlingMove(color, side) != null) {
                    sb.append(castlingFen[i])
                }
            }
    }
    // Unknown castling files or no castling move left both give "-".
    return sb.toString().ifEmpty { "-" }
}

/**
 * A moved king drops both letters of its color, and kingside is always written before queenside,
 * so a fully unmoved setup gives "KQkq".
 */
internal fun BoardState.detectedRegularChessCastlingFen(): String {
    val whiteNotMoved = pieces.kingNotMoved(WHITE)
    val blackNotMoved = pieces.kingNotMoved(BLACK)

    return buildString {
        if (whiteNotMoved && pieces.rookNotMoved(WHITE, KINGSIDE)) append("K")
        if (whiteNotMoved && pieces.rookNotMoved(WHITE, QUEENSIDE)) append("Q")

        if (blackNotMoved && pieces.rookNotMoved(BLACK, KINGSIDE)) append("k")
        if (blackNotMoved && pieces.rookNotMoved(BLACK, QUEENSIDE)) append("q")
    }.ifEmpty { "-" }
}

/**
 * Castling letters ordered white kingside, white queenside, black kingside, black queenside;
 * null when the rook files are unknown.
 */
private fun CastlingFiles.initialCastlingFen(): String? {
    return when (this) {
        CastlingFiles.Standard -> "KQkq"
        is CastlingFiles.Chess960 -> "${kingsideRookInitialFile}${queensideRookInitialFile}".let {
            it.uppercase(Locale.US) + it
        }
        CastlingFiles.Unknown -> null
    }
}

/* FEN extensions */
internal fun Board.fen(): String =
    BoardRank.topBottomValues.joinToString(separator = "/") { rank -> rankFen(rank) }

/**
 * For example, a rook on the first file, six empty squares, then a king gives "R6K". The empty
 * count is flushed before each piece and once more after the last file.
 */
private fun Board.rankFen(rank: BoardRank): String {
    var emptyCount = 0
    val sb = StringBuilder()
    BoardFile.cachedValues.forEach { file ->
        this[SquareSet.square(file, rank)]
            ?.let { FenPiece.toFen(it) }
            ?.let {
                if (emptyCount > 0) {
                    sb.append(emptyCount)
                    emptyCount = 0
                }
                sb.append(it)
            }
            ?: emptyCount++
    }
    if (emptyCount > 0) sb.append(emptyCount)
    return sb.toString()
}
