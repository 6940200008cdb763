/*
 * Places bench pieces on squares outside the 8x8 board view and links each bench square to the
 * color and kind of piece it offers. A bench square keeps a file and rank, but its view indexes
 * land either in the two rows below the board or in the two columns to its right, depending on
 * isLandscape. fromViewIdx does the reverse, turning view indexes back into a bench square or
 * null. The companion builds fixed layouts for both orientations, pairs them with pieces and
 * inverts those pairs. getPieceMap and getSquareMap return the layout for a given orientation.
 */
package com.dorvolio.chessboard.variants.custom

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color

/**
 * Every bench square passes false as the third Square argument; isLandscape is stored only here
 * and selects the view region the square maps to.
 */
public class BenchSquare(
    file: BoardFile,
    rank: BoardRank,
    public val isLandscape: Boolean,
) : Square(file, rank, false) {

    // Landscape benches sit in the two columns right of the board, portrait ones in the two rows below it.
    override fun viewFileIdx(flipBoard: Boolean): Int {
        // flipBoard is ignored in both branches, so the bench stays in place when the board is
        // flipped; landscape adds 7 to the file column, portrait subtracts 1.
        return if (isLandscape) {
            file.column + 7
        } else {
            file.column - 1
        }
    }

    override fun viewRankIdx(flipBoard: Boolean): Int {
        // Mirrors viewFileIdx with the axes swapped: landscape subtracts 1 from the rank row,
        // portrait adds 7 so the square lands in the rows past the board.
        return if (isLandscape) {
            rank.row - 1
        } else {
            rank.row + 7
        }
    }

    public companion object {
        /**
         * First view index past the 8-wide board; the bench covers this index and the next, and
         * fromViewIdx checks exactly that two-wide range.
         */
        public const val BENCH_OFFSET: Int = 8

        /**
         * The portrait layout puts every white piece on R1 and every black piece on R2; the
         * landscape pawn and knight squares reuse these two ranks.
         */
        private val BENCH_PORTRAIT_RANK_WHITE = BoardRank.R1
        private val BENCH_PORTRAIT_RANK_BLACK = BoardRank.R2

        /**
         * The landscape layout puts white in file A and black in file B; the portrait pawn and
         * knight squares reuse these two files.
         */
        private val BENCH_LANDSCAPE_FILE_WHITE = BoardFile.A
        private val BENCH_LANDSCAPE_FILE_BLACK = BoardFile.B

        /**
         * Portrait row order is pawn, knight, bishop, rook, queen, king across files A to F, so
         * files G and H of a portrait row are not keys in the maps.
         */
        private val BENCH_PORTRAIT_WHITE_PAWN = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_WHITE,
            rank = BENCH_PORTRAIT_RANK_WHITE,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_WHITE_KNIGHT = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_BLACK,
            rank = BENCH_PORTRAIT_RANK_WHITE,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_WHITE_BISHOP = BenchSquare(
            file = BoardFile.C,
            rank = BENCH_PORTRAIT_RANK_WHITE,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_WHITE_ROOK = BenchSquare(
            file = BoardFile.D,
            rank = BENCH_PORTRAIT_RANK_WHITE,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_WHITE_QUEEN = BenchSquare(
            file = BoardFile.E,
            rank = BENCH_PORTRAIT_RANK_WHITE,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_WHITE_KING = BenchSquare(
            file = BoardFile.F,
            rank = BENCH_PORTRAIT_RANK_WHITE,
            isLandscape = false,
        )


        /**
         * Black's portrait row repeats white's file order on R2, so each column holds the same
         * kind for both colors.
         */
        private val BENCH_PORTRAIT_BLACK_PAWN = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_WHITE,
            rank = BENCH_PORTRAIT_RANK_BLACK,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_BLACK_KNIGHT = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_BLACK,
            rank = BENCH_PORTRAIT_RANK_BLACK,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_BLACK_BISHOP = BenchSquare(
            file = BoardFile.C,
            rank = BENCH_PORTRAIT_RANK_BLACK,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_BLACK_ROOK = BenchSquare(
            file = BoardFile.D,
            rank = BENCH_PORTRAIT_RANK_BLACK,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_BLACK_QUEEN = BenchSquare(
            file = BoardFile.E,
            rank = BENCH_PORTRAIT_RANK_BLACK,
            isLandscape = false,
        )
        private val BENCH_PORTRAIT_BLACK_KING = BenchSquare(
            file = BoardFile.F,
            rank = BENCH_PORTRAIT_RANK_BLACK,
            isLandscape = false,
        )


        /**
         * The landscape layout transposes the portrait row: the same six kinds run up ranks R1 to
         * R6 in file A for white.
         */
        private val BENCH_LANDSCAPE_WHITE_PAWN = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_WHITE,
            rank = BENCH_PORTRAIT_RANK_WHITE,
            isLandscape = true,
        )
        private val BENCH_LANDSCAPE_WHITE_KNIGHT = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_WHITE,
            rank = BENCH_PORTRAIT_RANK_BLACK,
            isLandscape = true,
        )
        private val BENCH_LANDSCAPE_WHITE_BISHOP = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_WHITE,
            rank = BoardRank.R3,
            isLandscape = true,
        )
        private val BENCH_LANDSCAPE_WHITE_ROOK = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_WHITE,
            rank = BoardRank.R4,
            isLandscape = true,
        )
        private val BENCH_LANDSCAPE_WHITE_QUEEN = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_WHITE,
            rank = BoardRank.R5,
            isLandscape = true,
        )
        private val BENCH_LANDSCAPE_WHITE_KING = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_WHITE,
            rank = BoardRank.R6,
            isLandscape = true,
        )

        /**
         * Black's landscape column repeats the white order in file B.
         */
        private val BENCH_LANDSCAPE_BLACK_PAWN = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_BLACK,
            rank = BENCH_PORTRAIT_RANK_WHITE,
            isLandscape = true,
        )
        private val BENCH_LANDSCAPE_BLACK_KNIGHT = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_BLACK,
            rank = BENCH_PORTRAIT_RANK_BLACK,
            isLandscape = true,
        )
        private val BENCH_LANDSCAPE_BLACK_BISHOP = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_BLACK,
            rank = BoardRank.R3,
            isLandscape = true,
        )
        private val BENCH_LANDSCAPE_BLACK_ROOK = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_BLACK,
            rank = BoardRank.R4,
            isLandscape = true,
        )

        private val BENCH_LANDSCAPE_BLACK_QUEEN = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_BLACK,
            rank = BoardRank.R5,
            isLandscape = true,
        )

        private val BENCH_LANDSCAPE_BLACK_KING = BenchSquare(
            file = BENCH_LANDSCAPE_FILE_BLACK,
            rank = BoardRank.R6,
            isLandscape = true,
        )

        private val PIECE_PORTRAIT_MAP: Map<BenchSquare, Piece> = mapOf(
            BENCH_PORTRAIT_WHITE_PAWN to Piece(Color.WHITE, PieceKind.PAWN),
            BENCH_PORTRAIT_WHITE_KNIGHT to Piece(Color.WHITE, PieceKind.KNIGHT),
            BENCH_PORTRAIT_WHITE_BISHOP to Piece(Color.WHITE, PieceKind.BISHOP),
            BENCH_PORTRAIT_WHITE_ROOK to Piece(Color.WHITE, PieceKind.ROOK),
            BENCH_PORTRAIT_WHITE_QUEEN to Piece(Color.WHITE, PieceKind.QUEEN),
            BENCH_PORTRAIT_WHITE_KING to Piece(Color.WHITE, PieceKind.KING),
            BENCH_PORTRAIT_BLACK_PAWN to Piece(Color.BLACK, PieceKind.PAWN),
            BENCH_PORTRAIT_BLACK_KNIGHT to Piece(Color.BLACK, PieceKind.KNIGHT),
            BENCH_PORTRAIT_BLACK_BISHOP to Piece(Color.BLACK, PieceKind.BISHOP),
            BENCH_PORTRAIT_BLACK_ROOK to Piece(Color.BLACK, PieceKind.ROOK),
            BENCH_PORTRAIT_BLACK_QUEEN to Piece(Color.BLACK, PieceKind.QUEEN),
            BENCH_PORTRAIT_BLACK_KING to Piece(Color.BLACK, PieceKind.KING),
        )

        private val PIECE_LANDSCAPE_MAP: Map<BenchSquare, Piece> = mapOf(
            BENCH_LANDSCAPE_WHITE_PAWN to Piece(Color.WHITE, PieceKind.PAWN),
            BENCH_LANDSCAPE_WHITE_KNIGHT to Piece(Color.WHITE, PieceKind.KNIGHT),
            BENCH_LANDSCAPE_WHITE_BISHOP to Piece(Color.WHITE, PieceKind.BISHOP),
            BENCH_LANDSCAPE_WHITE_ROOK to Piece(Color.WHITE, PieceKind.ROOK),
            BENCH_LANDSCAPE_WHITE_QUEEN to Piece(Color.WHITE, PieceKind.QUEEN),
            BENCH_LANDSCAPE_WHITE_KING to Piece(Color.WHITE, PieceKind.KING),
            BENCH_LANDSCAPE_BLACK_PAWN to Piece(Color.BLACK, PieceKind.PAWN),
            BENCH_LANDSCAPE_BLACK_KNIGHT to Piece(Color.BLACK, PieceKind.KNIGHT),
            BENCH_LANDSCAPE_BLACK_BISHOP to Piece(Color.BLACK, PieceKind.BISHOP),
            BENCH_LANDSCAPE_BLACK_ROOK to Piece(Color.BLACK, PieceKind.ROOK),
            BENCH_LANDSCAPE_BLACK_QUEEN to Piece(Color.BLACK, PieceKind.QUEEN),
            BENCH_LANDSCAPE_BLACK_KING to Piece(Color.BLACK, PieceKind.KING),
        )

        /**
         * Inverts the piece maps so a piece can find its bench square. Each color and kind appears
         * once as a value, so toMap (which keeps the last pair for a repeated key) drops nothing,
         * and each map keeps 12 pairs.
         */
        private val SQUARE_PORTRAIT_MAP: Map<Piece, BenchSquare> = PIECE_PORTRAIT_MAP.map { it.value to it.key }.toMap()
        private val SQUARE_LANDSCAPE_MAP: Map<Piece, BenchSquare> = PIECE_LANDSCAPE_MAP.map { it.value to it.key }.toMap()

        /**
         * Tries the portrait region first (file 0..7, rank 8 or 9, with BENCH_OFFSET subtracted
         * from the rank), then the landscape region (file 8 or 9, rank 0..7). For example, (3, 9)
         * gives a portrait square built from the fourth file entry and the second rank entry. (9,
         * 3) gives a landscape square built from the second file entry and the fourth rank entry.
         */
        @JvmStatic
        public fun fromViewIdx(fileIdx: Int, rankIdx: Int): Square? {
            return if (fileIdx in 0..<8 && rankIdx in BENCH_OFFSET..<(BENCH_OFFSET + 2)) {
                BenchSquare(
                    file = BoardFile.cachedValues[fileIdx],
                    rank = BoardRank.cachedValues[rankIdx - BENCH_OFFSET],
                    isLandscape = false,
                )
            } else if (fileIdx in BENCH_OFFSET..<(BENCH_OFFSET + 2) && rankIdx in 0..<8) {
                BenchSquare(
                    file = BoardFile.cachedValues[fileIdx - BENCH_OFFSET],
                    rank = BoardRank.cachedValues[rankIdx],
                    isLandscape = true,
                )
            } else {
                // Reached for on-board indexes such as (2, 2), for the corner where both indexes
                // are 8 or 9, and for anything out of range.
                null
            }
        }

        /**
         * Returns the shared companion map for the orientation instead of building a new one, so
         * every caller gets the same layout.
         */
        public fun getPieceMap(isLandscape: Boolean): Map<BenchSquare, Piece> {
            return if (isLandscape) {
                PIECE_LANDSCAPE_MAP
            } else {
                PIECE_PORTRAIT_MAP
            }
        }

        /**
         * Inverse of getPieceMap for the same orientation, so for each of the 12 pieces the square
         * found here maps back to that piece there.
         */
        public fun getSquareMap(isLandscape: Boolean): Map<Piece, BenchSquare> {
            return if (isLandscape) {
                SQUARE_LANDSCAPE_MAP
            } else {
                SQUARE_PORTRAIT_MAP
            }
        }
    }
}
