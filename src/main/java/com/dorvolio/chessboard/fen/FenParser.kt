package com.dorvolio.chessboard.fen

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareFromStringHelper
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.variants.PositionMoveCounter
import com.dorvolio.chessboard.variants.chess960.Chess960CastlingInfoFenParser
import com.dorvolio.chessboard.variants.chess960.Chess960HAhaOnlyCastlingInfoFenParser
import com.dorvolio.chessboard.variants.standard.bitboard.squareIndex
import com.dorvolio.entities.Color

/**
 * Reads a FEN string: piece placement, side to move, castling, en passant square, halfmove clock
 * and full move number. The castling field is read as [chess960Detection] says.
 *
 * @throws IllegalArgumentException from [parse] for a string that is not a FEN of [FenType].
 */
class FenParser(
    private val chess960Detection: Chess960Detection = Chess960Detection.REGULAR_CHESS,
) {

    /**
     * Which fields must be present; missing optional fields take their starting values (White to
     * move, no castling, no en passant, "0 1").
     */
    enum class FenType {
        /** all six fields */
        FULL,

        /** the move counters may be left out */
        OPTIONAL_MOVE_NUMBER,

        /** only the piece placement is required */
        BOARD_ONLY,
    }

    /**
     * How the castling field is read.
     */
    enum class Chess960Detection {
        /** KQkq only, rooks on their standard files */
        REGULAR_CHESS,

        /** KQkq mapped to the rooks found on the board, or file letters (HAha) */
        CHESS_960,

        /** KQkq as in regular chess; Chess960 only when file letters (HAha) are used */
        DETECT_HAHA,
    }

    private val castlingInfoFenParser: CastlingInfoFenParser = when (chess960Detection) {
        Chess960Detection.REGULAR_CHESS -> StandardCastlingInfoFenParser()
        Chess960Detection.CHESS_960 -> Chess960CastlingInfoFenParser()
        Chess960Detection.DETECT_HAHA -> Chess960HAhaOnlyCastlingInfoFenParser()
    }

    fun parse(fen: String, fenType: FenType = FenType.FULL): FenParserResult {
        val fields = fen.trim().split(WHITESPACE)
        val requiredFields = when (fenType) {
            FenType.FULL -> 6
            FenType.OPTIONAL_MOVE_NUMBER -> 4
            FenType.BOARD_ONLY -> 1
        }
        require(fields.size in requiredFields..6) { "Expected $requiredFields to 6 FEN fields: $fen" }

        val pieces = parsePieces(fields[0], fen)
        val sideToMove = when (val side = fields.getOrNull(1)) {
            null, FEN_WHITE_TO_MOVE -> Color.WHITE
            FEN_BLACK_TO_MOVE -> Color.BLACK
            else -> throw IllegalArgumentException("Unknown side to move: $side in $fen")
        }
        val castlingInfo = castlingInfoFenParser.parseCastling(fields.getOrNull(2), pieces)
        val enPassantSquare: Square? = fields.getOrNull(3)?.takeIf { it != "-" }?.let {
            require(it.length == 2) { "Unknown en passant square: $it in $fen" }
            SquareFromStringHelper.squareFromStr(it)
        }
        val halfMoveClock = fields.getOrNull(4)?.let { parseCounter(it, fen) } ?: 0
        val fullMoveNumber = fields.getOrNull(5)?.let { parseCounter(it, fen) } ?: 1

        return FenParserResult(
            pieces = pieces,
            sideToMove = sideToMove,
            castlingInfo = castlingInfo,
            enPassantSquare = enPassantSquare,
            moveCounter = PositionMoveCounter(halfMoveClock = halfMoveClock, fullMoveNumber = fullMoveNumber),
        )
    }

    /**
     * Ranks from 8 down to 1, separated by '/'; digits count empty squares. The result is indexed
     * by square index (A1 = 0).
     */
    private fun parsePieces(placement: String, fen: String): Array<Piece?> {
        val pieces = arrayOfNulls<Piece>(SquareSet.SQUARES_CNT)
        val rows = placement.split('/')
        require(rows.size == SquareSet.BOARD_SIZE) { "Expected 8 ranks: $fen" }
        rows.forEachIndexed { rowIdx, row ->
            val rank = BoardRank.topBottomValues[rowIdx]
            var column = 0
            for (char in row) {
                if (char in '1'..'8') {
                    column += char - '0'
                } else {
                    val piece = FenPiece.toPiece(char) ?: throw IllegalArgumentException("Unknown piece: $char in $fen")
                    require(column < SquareSet.BOARD_SIZE) { "Too many squares on rank $rank: $fen" }
                    pieces[squareIndex(BoardFile.cachedValues[column], rank)] = piece
                    column++
                }
            }
            require(column == SquareSet.BOARD_SIZE) { "Expected 8 squares on rank $rank: $fen" }
        }
        return pieces
    }

    private fun parseCounter(counter: String, fen: String): Int =
        counter.toIntOrNull()?.takeIf { it >= 0 } ?: throw IllegalArgumentException("Invalid move counter: $counter in $fen")

    private companion object {
        val WHITESPACE = Regex("\\s+")
    }
}
