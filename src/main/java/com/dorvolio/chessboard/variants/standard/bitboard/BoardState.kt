package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.castlingRank
import com.dorvolio.chessboard.fen.fen
import com.dorvolio.chessboard.getCastleMove
import com.dorvolio.chessboard.rookInitialFile
import com.dorvolio.chessboard.variants.ChessboardState
import com.dorvolio.entities.Color
import kotlin.math.abs

/**
 * Reified so enumValues can resolve T at the inlined call site.
 */
internal inline fun <reified T : Enum<T>> enumSize(): Int {
    return enumValues<T>().size
}

/**
 * Bitboard board state of standard chess: one bitboard per color and piece kind, the pieces by
 * square index (A1 = 0), the side to move, castling and en passant. Immutable; [applyMove] returns
 * a new state.
 */
class BoardState private constructor(
    private val pieceBitboards: ULongArray,
    internal val pieces: Array<Piece?>,
    override val sideToMove: Color,
    internal val castlingInfo: CastlingInfo,
    override val enPassantSquare: Square?,
) : ChessboardState, Board {

    override val board: Board get() = this

    override val castlingFiles: CastlingFiles get() = castlingInfo.castlingFiles

    // one combined bitboard per color
    private val sideBitboards: ULongArray = ULongArray(enumSize<Color>()) { colorIndex ->
        (0 until PIECES_KIND_COUNT).fold(0UL) { result, kindIndex ->
            result or pieceBitboards[colorIndex * PIECES_KIND_COUNT + kindIndex]
        }
    }

    override val occupiedSquaresMask: ULong = sideBitboards.fold(0UL) { result, element -> result or element }

    internal val enPassantSquareIndex: Int? = enPassantSquare?.index()

    override val positionRepetitionKey: Any
        get() = listOf(pieceBitboards.toList(), sideToMove, castlingInfo, enPassantSquare)

    operator fun get(color: Color): ULong = sideBitboards[color.ordinal]

    operator fun get(color: Color, pieceKind: PieceKind): ULong = pieceBitboards[pieceIndex(color, pieceKind)]

    override fun get(square: Square): Piece? = pieces[square.index()]

    override fun occupiedSquares(): Sequence<SquarePiece> =
        pieces.asSequence().mapIndexedNotNull { index, piece -> piece?.let { SquarePiece(square(index), it) } }

    /**
     * The castle while the color still has the right to it; null without the right or when the
     * castling files are unknown.
     */
    override fun getCastlingMove(color: Color, castlingType: CastlingType): StandardCastleMove? =
        if (castlingFiles != CastlingFiles.Unknown && castlingInfo.castlingRights[color, castlingType]) {
            castlingFiles.getCastleMove(color, castlingType)
        } else {
            null
        }

    /**
     * Castling data of an available castle whose king and rook stand on their initial squares.
     */
    internal fun getCastlingData(color: Color, castlingType: CastlingType): CastlingData? {
        val move = getCastlingMove(color, castlingType) ?: return null
        if (this[move.kingFrom] != Piece(color, PieceKind.KING) || this[move.rookFrom] != Piece(color, PieceKind.ROOK)) {
            return null
        }
        val rank = color.castlingRank
        val kingFromIndex = move.kingFrom.index()
        val kingToIndex = move.kingTo.index()
        val rookFromIndex = move.rookFrom.index()
        val rookToIndex = SquareSet.square(castlingType.rookFinalFile, rank).index()
        val castlingPiecesMask = 0UL.plus(kingFromIndex).plus(rookFromIndex)
        // every square the king or the rook passes or lands on, but their own squares
        val span = listOf(kingFromIndex, kingToIndex, rookFromIndex, rookToIndex)
        val emptySquaresBitboard = bitsBetween[span.min()][span.max()] and castlingPiecesMask.inv()
        val checkFreeSquaresBitboard = bitsBetween[minOf(kingFromIndex, kingToIndex)][maxOf(kingFromIndex, kingToIndex)]
        return CastlingData(
            emptySquaresBitboard = emptySquaresBitboard,
            checkFreeSquaresBitboard = checkFreeSquaresBitboard,
            castlingPiecesMask = castlingPiecesMask,
            move = move,
        )
    }

    /**
     * Plays the move for [asColor] without checking its legality. The turn passes to the other
     * color; a pawn's double step sets the en passant square; moves of the king, and moves from or
     * onto a rook's initial square, take the castling rights they end.
     */
    fun applyMove(move: RawMove, asColor: Color): BoardState {
        val newPieces = pieces.copyOf()
        var newEnPassantSquare: Square? = null
        var newRights = castlingInfo.castlingRights
        when (move) {
            is StandardPossiblyCaptureMove -> {
                val piece = newPieces[move.from.index()] ?: throw IllegalStateException("No piece to move: $move")
                newPieces[move.from.index()] = null
                newPieces[move.to.index()] = when (move) {
                    is RawMovePromotion -> Piece(piece.color, move.becomes)
                    else -> piece
                }
                if (move is RawMoveEnPassant) {
                    // the captured pawn stands beside the moving one, on the rank it left from
                    newPieces[SquareSet.square(move.to.file, move.from.rank).index()] = null
                }
                if (piece.kind == PieceKind.PAWN && abs(move.to.rank.row - move.from.rank.row) == 2) {
                    newEnPassantSquare = SquareSet.square(move.from.file, BoardRank.fromIdx((move.from.rank.row + move.to.rank.row) / 2)!!)
                }
                if (piece.kind == PieceKind.KING) {
                    newRights = newRights.filter { (color, _) -> color != asColor }
                }
                newRights = newRights.filter { (color, type) ->
                    castlingFiles == CastlingFiles.Unknown || SquareSet.square(castlingFiles.rookInitialFile(type), color.castlingRank)
                        .let { rookSquare -> rookSquare != move.from && rookSquare != move.to }
                }
            }

            is StandardCastleMove -> {
                val rank = move.kingFrom.rank
                val castlingType = if (move is RawMoveShortCastle) CastlingType.KINGSIDE else CastlingType.QUEENSIDE
                // both leave first, as in Chess960 the king may land where the rook stood
                newPieces[move.kingFrom.index()] = null
                newPieces[move.rookFrom.index()] = null
                newPieces[move.kingTo.index()] = Piece(asColor, PieceKind.KING)
                newPieces[SquareSet.square(castlingType.rookFinalFile, rank).index()] = Piece(asColor, PieceKind.ROOK)
                newRights = newRights.filter { (color, _) -> color != asColor }
            }

            RawNullMove -> Unit

            is VariantSpecificRawMove -> throw UnsupportedOperationException("$move is not supported")
        }
        return from(
            pieces = newPieces,
            sideToMove = asColor.other(),
            castlingInfo = castlingInfo.copy(castlingRights = newRights),
            enPassantSquare = newEnPassantSquare,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardState) return false
        return sideToMove == other.sideToMove &&
            pieceBitboards.contentEquals(other.pieceBitboards) &&
            castlingInfo == other.castlingInfo &&
            enPassantSquare == other.enPassantSquare
    }

    override fun hashCode(): Int {
        var result = pieceBitboards.contentHashCode()
        result = 31 * result + sideToMove.hashCode()
        result = 31 * result + castlingInfo.hashCode()
        result = 31 * result + (enPassantSquare?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "${boardFen()} ${sideToMove.fen()} ${castlingFen()} ${enPassantFen()}"

    companion object {
        private val PIECES_KIND_COUNT: Int = enumSize<PieceKind>()

        private fun pieceIndex(color: Color, pieceKind: PieceKind): Int =
            color.ordinal * PIECES_KIND_COUNT + pieceKind.ordinal

        /**
         * [pieces] are indexed by square index (A1 = 0) and kept as given, not copied.
         */
        fun from(
            pieces: Array<Piece?>,
            sideToMove: Color,
            castlingInfo: CastlingInfo,
            enPassantSquare: Square?,
        ): BoardState {
            val pieceBitboards = ULongArray(enumSize<Color>() * PIECES_KIND_COUNT)
            pieces.forEachIndexed { squareIndex, piece ->
                if (piece != null) {
                    val index = pieceIndex(piece.color, piece.kind)
                    pieceBitboards[index] = pieceBitboards[index].plus(squareIndex)
                }
            }
            return BoardState(pieceBitboards, pieces, sideToMove, castlingInfo, enPassantSquare)
        }
    }
}
