/*
 * Holds FEN field symbols and indices, turns a parse result into a BoardState, and checks whether
 * a king or rook still stands on its standard starting square. kingNotMoved and rookNotMoved both
 * delegate to squareOccupiedBy, which looks up one square of the piece array by file and rank and
 * compares the piece's kind and color.
 */
package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.castlingRank
import com.dorvolio.chessboard.kingInitialFile
import com.dorvolio.chessboard.rookInitialFile
import com.dorvolio.chessboard.variants.standard.bitboard.BoardState
import com.dorvolio.chessboard.variants.standard.bitboard.squareIndex
import com.dorvolio.entities.Color

const val FEN_WHITE_KING = "K"
const val FEN_WHITE_QUEEN = "Q"
const val FEN_BLACK_KING = "k"
const val FEN_BLACK_QUEEN = "q"
const val FEN_WHITE_TO_MOVE = "w"
const val FEN_BLACK_TO_MOVE = "b"

/**
 * These are zero-based positions of the space-separated FEN fields; index 0, the piece placement,
 * has no constant here.
 */
private const val FIELD_COLOR_IDX = 1
private const val FIELD_CASTLING_IDX = 2
private const val FIELD_EN_PASSANT_IDX = 3
private const val FIELD_HALF_MOVE_CLOCK_IDX = 4
private const val FIELD_FULL_MOVE_NUMBER_IDX = 5


/**
 * Passes pieces, side to move, castling info and en passant square to BoardState.from; moveCounter
 * is not passed on.
 */
fun FenParserResult.toBoardState() = BoardState.from(
    pieces = pieces,
    sideToMove = sideToMove,
    castlingInfo = castlingInfo,
    enPassantSquare = enPassantSquare,
)

/**
 * True when this color's king is on the standard initial king file of that color's castling rank.
 */
internal fun Array<Piece?>.kingNotMoved(color: Color) =
    squareOccupiedBy(
        file = CastlingFiles.Standard.kingInitialFile(),
        rank = color.castlingRank,
        expColor = color,
        expPiece = PieceKind.KING,
    )

internal fun Array<Piece?>.rookNotMoved(color: Color, castlingType: CastlingType) =
    squareOccupiedBy(
        file = CastlingFiles.Standard.rookInitialFile(castlingType),
        rank = color.castlingRank,
        expColor = color,
        expPiece = PieceKind.ROOK,
    )

internal fun Array<Piece?>.squareOccupiedBy(
    file: BoardFile,
    rank: BoardRank,
    expColor: Color,
    expPiece: PieceKind,
): Boolean {
    // The array is indexed through squareIndex, so it must cover every index that squareIndex can
    // return.
    val occupyingPiece = this[squareIndex(file = file, rank = rank)]
    // An empty square means the expected piece is absent, so the check is false.
    if (occupyingPiece == null) return false

    return occupyingPiece.kind == expPiece && occupyingPiece.color == expColor
}
