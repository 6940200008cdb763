/*
 * Generates moves for a variant where every move is a capture and no king may be captured. Each
 * piece's target bitboard from the shared attack tables is ANDed with the occupied squares and
 * with a mask that clears both kings' squares. No color filter is applied, so pieces of either
 * side can be targets. soloMoves and getSoloPawnMoves then turn each set bit into a RawMoveMove.
 * All results are lazy sequences, computed only as they are iterated.
 */
package com.dorvolio.chessboard.variants.solo.bitboard

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.standard.bitboard.bitScanForward
import com.dorvolio.chessboard.variants.standard.bitboard.blackPawnAttacks
import com.dorvolio.chessboard.variants.standard.bitboard.getBishopMoves
import com.dorvolio.chessboard.variants.standard.bitboard.getQueenMoves
import com.dorvolio.chessboard.variants.standard.bitboard.getRookMoves
import com.dorvolio.chessboard.variants.standard.bitboard.isBitSet
import com.dorvolio.chessboard.variants.standard.bitboard.kingMoves
import com.dorvolio.chessboard.variants.standard.bitboard.knightMoves
import com.dorvolio.chessboard.variants.standard.bitboard.square
import com.dorvolio.chessboard.variants.standard.bitboard.squareIndex
import com.dorvolio.chessboard.variants.standard.bitboard.whitePawnAttacks
import com.dorvolio.entities.Color

/**
 * Uses only the side-to-move's pawn attack table, so pawns produce diagonal captures and never
 * pushes.
 */
private fun SoloBoardState.getPawnCapturesForSolo(
    squareIndex: Int,
    kingsMask: BitBoard,
): BitBoard {
    val attacks = when (sideToMove) {
        Color.WHITE -> whitePawnAttacks
        Color.BLACK -> blackPawnAttacks
    }
    // Callers pass the king-excluding mask as kingsMask, so this AND drops both kings from the
    // captures.
    return (occupiedSquaresMask and attacks[squareIndex]) and kingsMask
}

fun SoloBoardState.getSoloPawnMoves(
    fromSquareIndex: Int,
    kingsMask: BitBoard,
): Sequence<RawMoveMove> = sequence {
    val fromSquare = square(fromSquareIndex)
    var captures = getPawnCapturesForSolo(fromSquareIndex, kingsMask)
    while (captures != 0UL) {
        val to = captures.bitScanForward()
        yield(RawMoveMove(fromSquare, square(to)))
        // Clears the lowest set bit: 0b0110 and 0b0101 gives 0b0100, so each target is yielded
        // once and the loop ends at zero.
        captures = captures and (captures - 1UL)
    }
}

/**
 * Yields queens, then rooks, bishops, knights, kings and pawns; within each kind, pieces come in
 * ascending square index.
 */
fun SoloBoardState.legalSoloMoves(): Sequence<RawMoveMove> = sequence {
    // Every move is a capture; neither king may be captured
    val allowedMask = get(sideToMove, PieceKind.KING).inv() and
            get(sideToMove.other(), PieceKind.KING).inv()

    var queens = get(sideToMove, PieceKind.QUEEN)
    while (queens != 0UL) {
        val from = queens.bitScanForward()
        // Sliders take the occupied mask as blockers, so each ray stops at its first piece. ANDing
        // with occupied squares then keeps only that first piece as a target.
        yieldAll(soloMoves(from, getQueenMoves(from, occupiedSquaresMask) and allowedMask and occupiedSquaresMask))
        queens = queens and (queens - 1UL)
    }

    var rooks = get(sideToMove, PieceKind.ROOK)
    while (rooks != 0UL) {
        val from = rooks.bitScanForward()
        yieldAll(soloMoves(from, getRookMoves(from, occupiedSquaresMask) and allowedMask and occupiedSquaresMask))
        rooks = rooks and (rooks - 1UL)
    }

    var bishops = get(sideToMove, PieceKind.BISHOP)
    while (bishops != 0UL) {
        val from = bishops.bitScanForward()
        yieldAll(soloMoves(from, getBishopMoves(from, occupiedSquaresMask) and allowedMask and occupiedSquaresMask))
        bishops = bishops and (bishops - 1UL)
    }

    var knights = get(sideToMove, PieceKind.KNIGHT)
    while (knights != 0UL) {
        val from = knights.bitScanForward()
        yieldAll(soloMoves(from, knightMoves[from] and allowedMask and occupiedSquaresMask))
        knights = knights and (knights - 1UL)
    }

    // Kings also move under the capture-only rule, onto any occupied square that is not a king.
    var kings = get(sideToMove, PieceKind.KING)
    while (kings != 0UL) {
        val from = kings.bitScanForward()
        yieldAll(soloMoves(from, kingMoves[from] and allowedMask and occupiedSquaresMask))
        kings = kings and (kings - 1UL)
    }

    var pawns = get(sideToMove, PieceKind.PAWN)
    while (pawns != 0UL) {
        // Pawns go through the pawn-specific path because their captures depend on which side is
        // to move.
        yieldAll(getSoloPawnMoves(pawns.bitScanForward(), allowedMask))
        pawns = pawns and (pawns - 1UL)
    }
}

fun SoloBoardState.legalSoloMovesFrom(square: Square): Sequence<RawMoveMove> {
    val squareIndex = squareIndex(square.file, square.rank)
    // Returns an empty sequence when the side to move has no piece on this square.
    if (!get(sideToMove).isBitSet(squareIndex)) return emptySequence()

    // Every move is a capture; neither king may be captured
    val allowedMask = get(sideToMove, PieceKind.KING).inv() and
            get(sideToMove.other(), PieceKind.KING).inv()

    // If the bitboards say the square is occupied but the pieces array holds null there, the elvis
    // return gives an empty sequence.
    return when (pieces[squareIndex]?.kind ?: return emptySequence()) {
        PieceKind.QUEEN -> soloMoves(squareIndex, getQueenMoves(squareIndex, occupiedSquaresMask) and allowedMask and occupiedSquaresMask)
        PieceKind.ROOK -> soloMoves(squareIndex, getRookMoves(squareIndex, occupiedSquaresMask) and allowedMask and occupiedSquaresMask)
        PieceKind.BISHOP -> soloMoves(squareIndex, getBishopMoves(squareIndex, occupiedSquaresMask) and allowedMask and occupiedSquaresMask)
        PieceKind.KNIGHT -> soloMoves(squareIndex, knightMoves[squareIndex] and allowedMask and occupiedSquaresMask)
        PieceKind.KING -> soloMoves(squareIndex, kingMoves[squareIndex] and allowedMask and occupiedSquaresMask)
        PieceKind.PAWN -> getSoloPawnMoves(squareIndex, allowedMask)
    }
}

/**
 * Shared by both generators. It expands a precomputed target mask into moves from one origin, in
 * ascending target index.
 */
private fun soloMoves(fromSquareIndex: Int, toSquaresBitboard: BitBoard): Sequence<RawMoveMove> = sequence {
    val fromSquare = square(fromSquareIndex)
    var targets = toSquaresBitboard
    while (targets != 0UL) {
        val to = targets.bitScanForward()
        yield(RawMoveMove(fromSquare, square(to)))
        targets = targets and (targets - 1UL)
    }
}
