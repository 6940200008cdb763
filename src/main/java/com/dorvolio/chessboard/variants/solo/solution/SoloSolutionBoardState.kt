/*
 * Holds an immutable board snapshot for the solo variant's solutions. Pieces are stored twice: as
 * a 64-entry array indexed by square, and as one bitboard per color-and-kind pair. A parallel set
 * of bitboards records affected squares. The factories `empty` and `from` derive the bitboards
 * from an array, and each `...AndReturn` method copies only the arrays it changes and shares the
 * rest with the new instance. Side and occupancy masks are computed once per instance at
 * construction, and equality and hashing look only at the bitboards.
 */
package com.dorvolio.chessboard.variants.solo.solution

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.variants.standard.bitboard.bitScanForward
import com.dorvolio.chessboard.variants.standard.bitboard.index
import com.dorvolio.chessboard.variants.standard.bitboard.minus
import com.dorvolio.chessboard.variants.standard.bitboard.plus
import com.dorvolio.chessboard.variants.standard.bitboard.square
import com.dorvolio.entities.Color

/**
 * Both bitboard arrays are laid out by pieceIndex, color-major, so chunking them by
 * PIECES_KIND_COUNT yields one chunk per color in ordinal order.
 */
class SoloSolutionBoardState private constructor(
    private val pieceBitboards: ULongArray,
    private val pieces: Array<Piece?>,
    private val affectedSquareBitboards: ULongArray,
) : Board {

    // One bitboard per color: the union of that color's piece bitboards
    private val sideBitboards: ULongArray = pieceBitboards
        .chunked(PIECES_KIND_COUNT) { list -> list.fold(0uL) { acc, bitboard -> acc or bitboard } }
        .toULongArray()

    /**
     * Every piece bitboard belongs to exactly one side, so ORing the side bitboards gives all
     * occupied squares.
     */
    override val occupiedSquaresMask: ULong = sideBitboards
        .fold(0uL) { acc, bitboard -> acc or bitboard }

    /**
     * Grouping by color and then folding the groups gives the same result as ORing every affected
     * bitboard directly.
     */
    val affectedSquaresMask: ULong = affectedSquareBitboards
        .chunked(PIECES_KIND_COUNT) { list -> list.fold(0uL) { acc, bitboard -> acc or bitboard } }
        .fold(0uL) { acc, bitboard -> acc or bitboard }

    /**
     * The receiver is left unchanged; the returned state shares pieceBitboards and pieces with it.
     */
    internal fun addAffectedSquaresAndReturn(squares: List<Square>): SoloSolutionBoardState {
        val newAffectedSquaresBitboards = affectedSquareBitboards.copyOf()

        // Affected squares are all recorded in the white pawn slot
        for (square in squares) {
            addSquare(newAffectedSquaresBitboards, Color.WHITE, PieceKind.PAWN, square.index())
        }
        return SoloSolutionBoardState(pieceBitboards, pieces, newAffectedSquaresBitboards)
    }

    /**
     * Replaces whatever stands on the square and returns a new state that shares
     * affectedSquareBitboards with the receiver.
     */
    internal fun addPieceToSquareAndReturn(piece: Piece, square: Square): SoloSolutionBoardState {
        val newPieceBitboards = pieceBitboards.copyOf()
        val newPieces = pieces.copyOf()
        val squareIndex = square.index()
        val pieceKind = piece.kind

        // The old occupant is read from the receiver's array. Its bitboard entry is cleared first
        // so the square ends up in only the new piece's bitboard; for example, a white knight
        // overwritten by a black bishop leaves the square only in the black bishop's bitboard.
        pieces.getOrNull(squareIndex)?.let { oldPiece ->
            removeSquare(newPieceBitboards, oldPiece.color, oldPiece.kind, squareIndex)
        }

        addSquare(newPieceBitboards, piece.color, pieceKind, squareIndex)

        // Stores a fresh Piece built from the color and kind rather than the caller's instance.
        newPieces[squareIndex] = Piece(piece.color, pieceKind)

        // This returns at once unless assertionsEnabled is set.
        assertConsistency(newPieceBitboards, newPieces)

        return SoloSolutionBoardState(newPieceBitboards, newPieces, affectedSquareBitboards)
    }

    /**
     * The pieces array is not compared, only the piece and affected-square bitboards.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SoloSolutionBoardState

        if (!pieceBitboards.contentEquals(other.pieceBitboards)) return false
        if (!affectedSquareBitboards.contentEquals(other.affectedSquareBitboards)) return false

        return true
    }

    override operator fun get(square: Square): Piece? {
        return pieces[square.index()]
    }

    internal operator fun get(color: Color): ULong {
        // The color's ordinal selects the chunk built in sideBitboards.
        return sideBitboards[color.ordinal]
    }

    internal operator fun get(color: Color, pieceKind: PieceKind): ULong {
        return pieceBitboards[pieceIndex(color, pieceKind)]
    }

    override fun hashCode(): Int {
        // Uses the same two arrays as equals, so equal states hash alike.
        return pieceBitboards.contentHashCode() * 31 + affectedSquareBitboards.contentHashCode()
    }

    fun numOfPiecesOnBoard(): Int = pieces.asSequence().count { it != null }

    /**
     * Squares are produced in ascending index order, and empty squares are skipped.
     */
    override fun occupiedSquares(): Sequence<SquarePiece> {
        return pieces.asSequence().mapIndexedNotNull { index, piece ->
            piece?.let { SquarePiece(square(index), it) }
        }
    }

    companion object {
        private val COLORS_COUNT = Color.values().size
        private val PIECES_KIND_COUNT = PieceKind.values().size
        private val assertionsEnabled = false


        internal fun empty(): SoloSolutionBoardState {
            // Bitboards are all zero for an all-null array.
            return from(arrayOfNulls(64))
        }

        /**
         * The given array is stored as-is, not copied. Affected squares start empty.
         */
        internal fun from(pieces: Array<Piece?>): SoloSolutionBoardState {
            val newPieceBitboards = ULongArray(PIECES_KIND_COUNT * COLORS_COUNT)
            val affectedSquareBitboards = ULongArray(PIECES_KIND_COUNT * COLORS_COUNT)
            pieces.forEachIndexed { squareIndex, piece ->
                piece?.let {
                    addSquare(newPieceBitboards, it.color, it.kind, squareIndex)
                }
            }
            return SoloSolutionBoardState(newPieceBitboards, pieces, affectedSquareBitboards)
        }

        private fun addSquare(bitboards: ULongArray, pieceColor: Color, pieceKind: PieceKind, squareIndex: Int) {
            val pieceIndex = pieceIndex(pieceColor, pieceKind)
            bitboards[pieceIndex] += squareIndex
        }

        private fun removeSquare(bitboards: ULongArray, pieceColor: Color, pieceKind: PieceKind, squareIndex: Int) {
            val pieceIndex = pieceIndex(pieceColor, pieceKind)
            bitboards[pieceIndex] -= squareIndex
        }

        /**
         * Checks that each set bit has a matching array entry of the same color and kind, then
         * compares total counts to catch array entries that have no bit.
         */
        private fun assertConsistency(pieceBitboards: ULongArray, pieces: Array<Piece?>) {
            if (!assertionsEnabled) {
                return
            }

            for (color in Color.values()) {
                for (pieceKind in PieceKind.values()) {
                    var bitboard = pieceBitboards[pieceIndex(color, pieceKind)]
                    while (bitboard != 0uL) {
                        val squareIndex = bitboard.bitScanForward()
                        val piece = pieces[squareIndex] ?: error("Expected $color $pieceKind on ${square(squareIndex)}")
                        check(piece.kind == pieceKind && piece.color == color) {
                            "Expected $color $pieceKind on ${square(squareIndex)} but found $piece"
                        }
                        // Clear the lowest set bit
                        bitboard = bitboard and (bitboard - 1uL)
                    }
                }
            }

            val bitboardPieceCount = pieceBitboards.sumOf { it.countOneBits() }
            val boardPieceCount = pieces.count { it != null }

            check(bitboardPieceCount == boardPieceCount) { "Piece count mismatch between bitboards ${pieceBitboards.contentToString()} and array ${pieces.contentToString()}" }
        }

        private fun pieceIndex(color: Color, pieceKind: PieceKind): Int {
            // For example, color ordinal 1 and kind ordinal 2 give index 2 + PIECES_KIND_COUNT.
            return pieceKind.ordinal + color.ordinal * PIECES_KIND_COUNT
        }
    }
}
