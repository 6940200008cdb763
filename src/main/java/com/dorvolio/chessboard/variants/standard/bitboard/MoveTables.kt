package com.dorvolio.chessboard.variants.standard.bitboard

/**
 * Precomputed bitboards (LERF, A1 = bit 0) for lines through a square and for the moves of the
 * pieces that step rather than slide, indexed by square index.
 */

/** All squares of a file, index 0 is file A. */
internal val files: ULongArray = ULongArray(8) { file -> lineMask { index -> fileIndex(index) == file } }

/** All squares of a rank, index 0 is rank 1. */
internal val ranks: ULongArray = ULongArray(8) { rank -> lineMask { index -> rankIndex(index) == rank } }

/** All squares of a diagonal (A1-H8 direction), by [diagonalIndex]. */
internal val diagonals: ULongArray = ULongArray(15) { diagonal -> lineMask { index -> diagonalIndex(index) == diagonal } }

/** All squares of an antidiagonal (A8-H1 direction), by [antidiagonalIndex]. */
internal val antidiagonals: ULongArray =
    ULongArray(15) { antidiagonal -> lineMask { index -> antidiagonalIndex(index) == antidiagonal } }

internal val knightMoves: ULongArray = ULongArray(64) { index ->
    stepsMask(index, listOf(1 to 2, 2 to 1, 2 to -1, 1 to -2, -1 to -2, -2 to -1, -2 to 1, -1 to 2))
}

internal val kingMoves: ULongArray = ULongArray(64) { index ->
    stepsMask(index, listOf(0 to 1, 1 to 1, 1 to 0, 1 to -1, 0 to -1, -1 to -1, -1 to 0, -1 to 1))
}

/** Pushes of a white pawn: one rank up, and two from rank 2. */
internal val whitePawnMoves: ULongArray = ULongArray(64) { index ->
    stepsMask(index, if (rankIndex(index) == 1) listOf(0 to 1, 0 to 2) else listOf(0 to 1))
}

/** Pushes of a black pawn: one rank down, and two from rank 7. */
internal val blackPawnMoves: ULongArray = ULongArray(64) { index ->
    stepsMask(index, if (rankIndex(index) == 6) listOf(0 to -1, 0 to -2) else listOf(0 to -1))
}

/** Squares a white pawn on the square attacks. */
internal val whitePawnAttacks: ULongArray = ULongArray(64) { index -> stepsMask(index, listOf(-1 to 1, 1 to 1)) }

/** Squares a black pawn on the square attacks. */
internal val blackPawnAttacks: ULongArray = ULongArray(64) { index -> stepsMask(index, listOf(-1 to -1, 1 to -1)) }

private inline fun lineMask(onLine: (Int) -> Boolean): ULong {
    var mask = 0UL
    for (index in 0 until 64) {
        if (onLine(index)) mask = mask.plus(squareIndex = index)
    }
    return mask
}

/**
 * The squares reached by the (file, rank) steps from the square; steps leaving the board are
 * dropped.
 */
private fun stepsMask(index: Int, steps: List<Pair<Int, Int>>): ULong {
    var mask = 0UL
    for ((fileStep, rankStep) in steps) {
        val file = fileIndex(index) + fileStep
        val rank = rankIndex(index) + rankStep
        if (file in 0..7 && rank in 0..7) mask = mask.plus(squareIndex = file + 8 * rank)
    }
    return mask
}
