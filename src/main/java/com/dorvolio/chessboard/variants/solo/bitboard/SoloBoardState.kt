/*
 * Holds a solo chess position as per-color, per-kind bitboards, a square-indexed piece array and a
 * per-square move count map, and derives successor positions from capture moves. `from` builds the
 * first state with every count at zero. `applyMove` copies all three structures, edits the copies
 * and returns a fresh state, so an existing state is never changed. Per-color bitboards and the
 * occupancy mask are computed once from the piece bitboards when a state is built. Equality and
 * hashing look only at the side to move and the piece bitboards.
 */
package com.dorvolio.chessboard.variants.solo.bitboard

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.fen.fen
import com.dorvolio.chessboard.variants.ChessboardState
import com.dorvolio.chessboard.variants.standard.bitboard.bitScanForward
import com.dorvolio.chessboard.variants.standard.bitboard.boardFen
import com.dorvolio.chessboard.variants.standard.bitboard.castlingFen
import com.dorvolio.chessboard.variants.standard.bitboard.enPassantFen
import com.dorvolio.chessboard.variants.standard.bitboard.index
import com.dorvolio.chessboard.variants.standard.bitboard.minus
import com.dorvolio.chessboard.variants.standard.bitboard.plus
import com.dorvolio.chessboard.variants.standard.bitboard.square
import com.dorvolio.entities.Color

/**
 * pieceBitboards is laid out color-major in the order given by pieceIndex. pieceMovesData maps
 * each occupied square index to how many times the piece on it has moved.
 */
class SoloBoardState private constructor(
	private val pieceBitboards : ULongArray,
	internal val pieces : Array<Piece?>,
	private val pieceMovesData : Map<Int, Int>,
	internal val isStartedWithKing : Boolean,
	override val sideToMove : Color = Color.WHITE
) : ChessboardState, Board {
	/**
	 * Solo positions never have an en passant square, and castling files are left unknown.
	 */
	override val enPassantSquare: Square? = null
	override val castlingFiles = CastlingFiles.Unknown
	override val board: Board get() = this

	// one combined bitboard per color
	private val sideBitboards: ULongArray = pieceBitboards
		.chunked(PIECES_KIND_COUNT) { list ->
			list.fold(0uL) { result, element -> result or element }
		}.toULongArray()

	/**
	 * OR of the two color bitboards, so any occupied square sets its bit here.
	 */
	override val occupiedSquaresMask: ULong = sideBitboards.fold(0uL) { result, element -> result or element }

	val isEmpty: Boolean
		get() = occupiedSquaresMask == 0uL

	/**
	 * Requires a piece on both the from and to squares and a move count for the from square;
	 * otherwise a `!!` throws.
	 */
	internal fun applyMove(move: RawMove): SoloBoardState {
		val newBitboards = pieceBitboards.copyOf()
		val newPieces = pieces.copyOf()
		val newMoveData = pieceMovesData.toMutableMap()

		when (move) {
			is StandardPossiblyCaptureMove -> {
				val fromIndex = move.from.index()
				val toIndex = move.to.index()

				val piece = pieces[fromIndex]!!
				// A piece with count 0 reaches 1 and stays white; with count 1 it reaches 2 and
				// turns black.
				val pieceMoves = pieceMovesData[fromIndex]!! + 1
				val pieceKind = piece.kind

				// every move in solo chess captures a piece
				val capturedPiece = pieces[toIndex]!!
				newBitboards.removeSquare(capturedPiece.color, capturedPiece.kind, toIndex)

				// Clears the mover from the side-to-move bitboard before it is re-added under its
				// possibly new color.
				newBitboards.removeSquare(sideToMove, pieceKind, fromIndex)
				// a piece that has moved twice is marked black
				val transformedColor = when {
					pieceMoves < 2 -> Color.WHITE
					else -> Color.BLACK
				}

				newBitboards.addSquare(transformedColor, pieceKind, toIndex)

				newPieces[toIndex] = Piece(transformedColor, pieceKind)
				newPieces[fromIndex] = null

				newMoveData[toIndex] = pieceMoves
				// The emptied from square keeps an entry with count 0 rather than losing its key.
				newMoveData[fromIndex] = 0
			}
			else -> throw UnsupportedOperationException("$move is not supported")
		}

		assertConsistency(newBitboards, newPieces, newMoveData)
		// sideToMove is not passed, so every resulting state takes the default WHITE.
		return SoloBoardState(
			pieceBitboards = newBitboards,
			pieces = newPieces,
			pieceMovesData = newMoveData,
			isStartedWithKing = isStartedWithKing
		)
	}

	@Suppress("EqualsOrHashCode")
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Rejects null and subclasses alike by comparing runtime classes.
		if (other?.javaClass != javaClass) return false

		other as SoloBoardState

		// The piece array and move counts are not compared, so states differing only in move
		// counts are equal.
		return sideToMove == other.sideToMove && pieceBitboards.contentEquals(other.pieceBitboards)
	}

	override fun get(square: Square): Piece? {
		return pieces[square.index()]
	}

	/**
	 * Relies on the chunked layout, where a color's ordinal is its index into sideBitboards.
	 */
	internal operator fun get(color: Color): ULong {
		return sideBitboards[color.ordinal]
	}

	internal operator fun get(color: Color, pieceKind: PieceKind): ULong {
		return pieceBitboards[pieceIndex(color, pieceKind)]
	}

	/**
	 * A constant key, so every state reports the same repetition key.
	 */
	override val positionRepetitionKey: Any = false

	override fun hashCode(): Int {
		// Uses the same two fields as equals, so equal states hash alike.
		return 31 * sideToMove.hashCode() + pieceBitboards.contentHashCode()
	}

	/**
	 * Yields occupied squares in ascending index order, skipping nulls.
	 */
	override fun occupiedSquares(): Sequence<SquarePiece> {
		return pieces
			.asSequence()
			.mapIndexedNotNull { index, piece ->
				when (piece) {
					null -> null
					else -> SquarePiece(square(index), piece)
				}
			}
	}

	override fun toString(): String {
		return "${boardFen()} ${sideToMove.fen()} ${castlingFen()} ${enPassantFen()}"
	}

	/**
	 * Solo chess has no castling, so this is null for any color and type.
	 */
	override fun getCastlingMove(color: Color, castlingType: CastlingType): StandardCastleMove? {
		return null
	}

	companion object {
		private val COLORS_COUNT: Int = Color.values().size
		private val PIECES_KIND_COUNT: Int = PieceKind.values().size
		/**
		 * While this is false, assertConsistency returns at once and no check runs.
		 */
		private val assertionsEnabled = false

		private fun assertConsistency(
			pieceBitboards: ULongArray,
			pieces: Array<Piece?>,
			pieceMovesData : Map<Int, Int>
		) {
			if (!assertionsEnabled) return

			for (color in Color.values()) {
				for (pieceKind in PieceKind.values()) {
					// Walks every set bit of this kind's bitboard and requires the piece array to
					// hold the same color and kind there.
					var bitboard = pieceBitboards[pieceIndex(color, pieceKind)]
					while (bitboard != 0uL) {
						val index = bitboard.bitScanForward()
						val piece = pieces[index]
						if (piece == null) {
							error("Expected $color $pieceKind on ${square(index)}")
						} else if (piece.kind !== pieceKind || piece.color !== color) {
							error("Expected $color $pieceKind on ${square(index)} but found $piece")
						}

						val moveData = pieceMovesData[index]
						if (moveData == null) error("Expected move count value on ${square(index)}")
						else if (moveData < 0 || moveData >= 3) error("Expected move count in range of <0-2> but found $moveData")

						// clear the lowest set bit
						bitboard = bitboard and (bitboard - 1uL)
					}
				}
			}

			// Bit totals and non-null array entries must match, which catches array pieces missing
			// from the bitboards.
			val bitboardPieceCount = pieceBitboards.sumOf { it.countOneBits() }
			val pieceCount = pieces.count { it != null }
			check(bitboardPieceCount == pieceCount) {
				"Piece count mismatch between bitboards ${pieceBitboards.contentToString()} and array ${pieces.contentToString()}"
			}
		}

		/**
		 * With K piece kinds, color ordinal 1 and kind ordinal 2 give index 1*K+2.
		 */
		private fun pieceIndex(color: Color, pieceKind: PieceKind): Int =
			color.ordinal * PIECES_KIND_COUNT + pieceKind.ordinal

		private fun ULongArray.addSquare(pieceColor: Color, pieceKind: PieceKind, squareIndex: Int) {
			val index = pieceIndex(pieceColor, pieceKind)
			// Uses the imported plus operator with the square index; the consistency check reads
			// the result back as a set bit for that square.
			this[index] = this[index] + squareIndex
		}

		private fun ULongArray.removeSquare(pieceColor: Color, pieceKind: PieceKind, squareIndex: Int) {
			val index = pieceIndex(pieceColor, pieceKind)
			this[index] = this[index] - squareIndex
		}

		/**
		 * The given array is stored as is, not copied, so later changes by the caller show through
		 * in this state.
		 */
		internal fun from(pieces: Array<Piece?>): SoloBoardState {
			val pieceBitboards = ULongArray(COLORS_COUNT * PIECES_KIND_COUNT)
			val pieceMovesData = mutableMapOf<Int, Int>()
			var isStartedWithKing = false

			pieces
				.forEachIndexed { squareIndex: Int, pieceOrNull: Piece? ->
					if (pieceOrNull != null) {
						pieceBitboards.addSquare(pieceOrNull.color, pieceOrNull.kind, squareIndex)
						pieceMovesData[squareIndex] = 0
						// Only a white king sets the flag; the flag is then carried unchanged
						// through every applyMove.
						if (pieceOrNull.color == Color.WHITE && pieceOrNull.kind == PieceKind.KING) {
							isStartedWithKing = true
						}
					}
				}
			return SoloBoardState(
				pieceBitboards = pieceBitboards,
				pieces = pieces,
				pieceMovesData = pieceMovesData,
				isStartedWithKing = isStartedWithKing
			)
		}
	}
}
