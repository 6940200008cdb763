package com.dorvolio.chessboard.variants.standard.bitboard

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet

/**
 * A bitboard is a 64-bit unsigned integer. It represents a set value on an 8x8 chessboard, each bit represents a
 * square. If a bit is 1 it means the square is set, if it's 0, then the square is not set (unset).
 *
 * Bitboard uses the little-endian rank-file mapping (LERF).
 *
 * A1 is the LSB and H8 is the MSB
 *
 * A1B1C1D1E1F1G1H1
 * A2B2C2D2E2F2G2H2
 * A3B3C3D3E3F3G3H3
 * A4B4C4D4E4F4G4H4
 * A5B5C5D5E5F5G5H5
 * A6B6C6D6E6F6G6H6
 * A7B7C7D7E7F7G7H7
 * A8B8C8D8E8F8G8H8
 */

internal fun Square.index(): Int = squareIndex(file, rank)

/**
 * For index1 <= index2 each entry holds bits index1..index2 inclusive, e.g. (2, 5): 32 - 4 = 28
 * sets bits 2-4, then bit 5 is or-ed in. Equal indexes give one bit.
 */
internal val bitsBetween = Array(64) { index1 ->
    ULongArray(64) { index2 ->
        val square2 = 1UL shl index2
        val intermediateSquares = square2 - (1UL shl index1)
        intermediateSquares or square2
    }
}

internal fun ULong.isBitSet(squareIndex: Int): Boolean {
    return (this and (1UL shl squareIndex)) != 0UL
}

/**
 * Index 0 is A1, 8 is A2, 63 is H8.
 */
internal fun square(index: Int): Square = SquareSet.square(BoardFile.cachedValues[index % 8], BoardRank.cachedValues[index / 8])

internal fun ULong.contains(square: Square): Boolean = isBitSet(square.index())

internal inline fun ULong.forEachSquareIndex(block: (Int) -> Unit) {
    var remainingBits = this
    while (remainingBits != 0UL) {
        val lsb = remainingBits.bitScanForward()
        block(lsb)
        // Clearing the lowest set bit visits indexes in ascending order. Zero never runs the
        // block.
        remainingBits = remainingBits and (remainingBits - 1UL)
    }
}

internal operator fun ULong.plus(square: Square): ULong {
    return plus(squareIndex = squareIndex(square.file, square.rank))
}

internal operator fun ULong.plus(squareIndex: Int): ULong {
    return this or (1UL shl squareIndex)
}

internal operator fun ULong.minus(square: Square): ULong {
    return minus(squareIndex = squareIndex(square.file, square.rank))
}

internal operator fun ULong.minus(squareIndex: Int): ULong {
    return this and (1UL shl squareIndex).inv()
}

// index of the most significant set bit
internal fun ULong.bitScanReverse(): Int = 63 - this.countLeadingZeroBits()

internal fun ULong.squaresSequence(): Sequence<Square> = sequence {
    var lsb: Int
    var remainingBits = this@squaresSequence
    while (remainingBits != 0UL) {
        lsb = remainingBits.bitScanForward()
        this@sequence.yield(square(index = lsb))
        remainingBits = remainingBits and (remainingBits - 1UL)
    }
}

internal fun squareIndex(file: BoardFile, rank: BoardRank): Int =
    file.ordinal + 8 * rank.ordinal

internal fun fileIndex(squareIndex: Int): Int = squareIndex % 8

internal fun rankIndex(squareIndex: Int): Int = squareIndex / 8

internal fun diagonalIndex(squareIndex: Int): Int {
    // Ranges 0..14: A8 gives 0, A1 gives 7, H1 gives 14.
    return fileIndex(squareIndex) - rankIndex(squareIndex) + 7
}

internal fun antidiagonalIndex(squareIndex: Int): Int {
    // Ranges 0..14, from A1 (0) to H8 (14).
    return fileIndex(squareIndex) + rankIndex(squareIndex)
}

/**
 * Returns 64 for an empty bitboard.
 */
internal fun ULong.bitScanForward(): Int {
    return countTrailingZeroBits()
}

/**
 * Mapping i to 63 - i mirrors rank and file together: A1 becomes H8, B1 (1) becomes G8 (62).
 */
internal fun ULong.flipped(): ULong = when (this) {
    0UL -> 0UL
    else -> {
        var result = 0UL
        forEachSquareIndex {
            // mirrored bit index is 63 - bit index
            result = result.plus(squareIndex = 63 - it)
        }

        result
    }
}
