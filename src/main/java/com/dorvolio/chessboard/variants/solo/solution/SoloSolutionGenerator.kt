/*
 * Generates a random solved puzzle by working backwards from a single starting square. It places a
 * starting piece, then repeatedly adds short chains of white pieces, where each piece moves onto
 * the square of the previous link, and records those moves. Each placement replaces the board
 * state, while the move list keeps growing until clear() resets both at the start of an attempt.
 * Candidate squares are attack bitboards with occupied squares and squares crossed by earlier
 * moves removed.
 */
package com.dorvolio.chessboard.variants.solo.solution

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.variants.solo.parseFenToSoloPosition
import com.dorvolio.chessboard.variants.standard.bitboard.bitScanForward
import com.dorvolio.chessboard.variants.standard.bitboard.getBishopMoves
import com.dorvolio.chessboard.variants.standard.bitboard.fen
import com.dorvolio.chessboard.variants.standard.bitboard.kingMoves
import com.dorvolio.chessboard.variants.standard.bitboard.knightMoves
import com.dorvolio.chessboard.variants.standard.bitboard.getQueenMoves
import com.dorvolio.chessboard.variants.standard.bitboard.getRookMoves
import com.dorvolio.chessboard.variants.standard.bitboard.square
import com.dorvolio.chessboard.variants.standard.bitboard.squareIndex
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.random.Random
import kotlin.random.nextInt

internal class SoloSolutionGenerator {

    /**
     * The state's AndReturn methods return a state rather than changing this one, so the two
     * helpers below store the result back here.
     */
    private var board: SoloSolutionBoardState = SoloSolutionBoardState.empty()
    /**
     * Grows across all chains of an attempt, and each chain appends its outermost move first. The
     * same list object is handed out in SoloSolution.
     */
    private val moves: MutableList<RawMoveMove> = mutableListOf()

    data class SoloSolution(val fen: String, val moves: List<RawMoveMove>, val seed: Int)

    private fun addAffectedSquares(squares: List<Square>) {
        board = board.addAffectedSquaresAndReturn(squares)
    }

    private fun addPieceToSquare(piece: Piece, square: Square) {
        board = board.addPieceToSquareAndReturn(piece, square)
    }

    private fun clear() {
        this.board = SoloSolutionBoardState.empty()
        this.moves.clear()
    }

    /**
     * Lists the squares a queen, rook or bishop crosses, ending with the destination itself. The
     * step on each axis is the sign of the delta. For example, moving from row 1, column 1 to row
     * 4, column 4 gives maxDelta 3 and both gaps -1, so the squares are rows 2, 3 and 4 on that
     * diagonal.
     */
    private fun getAffectedSquaresOnPieceMove(piece: Piece, fromSquare: Square, toSquare: Square): List<Square> {
        return if (listOf(PieceKind.QUEEN, PieceKind.BISHOP, PieceKind.ROOK).contains(piece.kind)) {
            val maxDelta = max(abs(toSquare.rank.row - fromSquare.rank.row), abs(toSquare.file.column - fromSquare.file.column)).toDouble()
            val rowGap = floor((fromSquare.rank.row - toSquare.rank.row) / maxDelta).toInt()
            val colGap = floor((fromSquare.file.column - toSquare.file.column) / maxDelta).toInt()
            var currentRow = fromSquare.rank.row
            var currentColumn = fromSquare.file.column
            val affectedSquares = mutableListOf<Square>()
            while (abs(currentRow - toSquare.rank.row) != 0 || abs(currentColumn - toSquare.file.column) != 0) {
                currentRow -= rowGap
                currentColumn -= colGap
                affectedSquares.add(Square(file = BoardFile.fromIdx(currentColumn)!!, rank = BoardRank.fromIdx(currentRow)!!))
            }
            affectedSquares
        } else {
            // Knights, kings and pawns cross no squares, so their moves mark nothing.
            emptyList()
        }
    }

    /**
     * Returns the squares from which a piece of this kind could move onto the given square. That
     * is the attack set taken from the square itself, minus occupied squares and squares already
     * crossed.
     */
    private fun getAvailableSourceSquaresForPlacement(boardState: SoloSolutionBoardState, pieceKind: PieceKind, square: Square
    ): Sequence<Square> {
        val occupiedSquares = boardState.occupiedSquaresMask
        val affectedSquares = boardState.affectedSquaresMask
        val squareIdx: Int = squareIndex(file = square.file, rank = square.rank)

        val availableSquares = occupiedSquares.inv() and affectedSquares.inv()
        return when (pieceKind) {
            PieceKind.QUEEN -> (getQueenMoves(squareIndex = squareIdx, occupiedSquares = occupiedSquares) and availableSquares).solutionSquares()
            PieceKind.ROOK -> (getRookMoves(squareIndex = squareIdx, occupiedSquares = occupiedSquares) and availableSquares).solutionSquares()
            PieceKind.BISHOP -> (getBishopMoves(squareIndex = squareIdx, occupiedSquares = occupiedSquares) and availableSquares).solutionSquares()
            PieceKind.KNIGHT -> (knightMoves[squareIdx] and availableSquares).solutionSquares()
            PieceKind.KING -> (kingMoves[squareIdx] and availableSquares).solutionSquares()
            // Pawns get no source squares, so a chain that asks for a pawn is dropped.
            PieceKind.PAWN -> emptySequence()
        }
    }

    /**
     * A higher piecePower narrows the pool: up to 10 includes pawns, 11 to 20 drops them, and
     * above 20 rooks are dropped too. No tier offers a king.
     */
    private fun getRandomPiece(random: Random, piecePower: Int = 1): Piece {
        val pieces = when (piecePower) {
            in 0..10 -> listOf(
                Piece.WHITE_KNIGHT,
                Piece.WHITE_QUEEN,
                Piece.WHITE_PAWN,
                Piece.WHITE_ROOK,
                Piece.WHITE_BISHOP)

            in 11..20 -> listOf(
                Piece.WHITE_KNIGHT,
                Piece.WHITE_QUEEN,
                Piece.WHITE_ROOK,
                Piece.WHITE_BISHOP)

            else -> listOf(
                Piece.WHITE_KNIGHT,
                Piece.WHITE_QUEEN,
                Piece.WHITE_BISHOP)
        }
        return pieces.random(random)
    }

    private fun getRandomSquare(random: Random, piecePower: Int): Square {

        // Above power 10, both indices are drawn from 2 to 5, so the square lies in the central
        // band.
        val square = when (piecePower > 10) {
            true -> random.nextInt(2..5) to random.nextInt(2..5)
            else -> random.nextInt(0..7) to random.nextInt(0..7)
        }
        return Square.fromViewIdx(square.first, square.second, false)!!
    }

    /**
     * Places a piece on a board around a specified center square such that it forms a line
     * of moves with a specific distance from the center square.
     */
    private fun placePieceAroundSquare(random: Random, piece: Piece, toSquare: Square, distance: Int) {
        // Builds the chain outward from the target. Each new link is a random square from which
        // this piece kind reaches the previous link. With distance 2 the list becomes target, A,
        // B.
        val moveSquares = mutableListOf(toSquare)
        if (distance >= 1) {
            for (i in 1..distance) {
                val startSquare = moveSquares[i - 1]
                val destSquares = getAvailableSourceSquaresForPlacement(board, piece.kind, startSquare)
                // A dead end empties the whole chain, so nothing from it is placed and no move is
                // recorded.
                if (destSquares.count() > 0) {
                    moveSquares.add(destSquares.toList().random(random))
                } else {
                    moveSquares.clear()
                    break
                }
            }
        }

        // Places pieces from the far end inward, one per link beyond the target. For target, A, B
        // it puts the piece on B and records B to A, then puts a random piece on A and records A
        // to target.
        for (i in moveSquares.indices.reversed()) {
            if (i < 1) {
                break
            }
            val from = moveSquares[i]
            val to = moveSquares[i - 1]
            val affectedSquares = getAffectedSquaresOnPieceMove(piece, from, to)
            // Only the outermost link gets the requested piece. Inner links use the default power,
            // which can give a pawn.
            addPieceToSquare(piece = if (i == moveSquares.lastIndex) piece else getRandomPiece(random), square = from)
            addAffectedSquares(squares = affectedSquares)
            moves.add(RawMoveMove(from = from, to = to))
        }
    }

    /**
     * The bitwise and with bits minus one clears the lowest set bit, so the loop yields once per
     * set bit.
     */
    private fun ULong.solutionSquares(): Sequence<Square> = sequence {
        var bits: ULong = this@solutionSquares
        while (bits != 0uL) {
            yield(square(bits.bitScanForward()))
            bits = bits and (bits - 1uL)
        }
    }

    companion object {
        const val MAX_NUM_OF_MOVES_PER_PIECE = 2
    }

    fun generateSolution(numOfPieces: Int, seed: Int): SoloSolution? {
        require(numOfPieces >= 2) {"at least 2 pieces required"}

        val random = Random(seed)

        val pieceColor = random.nextBoolean()
        // Every pass starts again from an empty board. Passes after the tenth use central starting
        // squares, and adding the inner index moves pieces into stronger tiers.
        for (piecePower in 1..500) {
            clear()
            // initial piece
            val staringPiece = getRandomPiece(random)
            val startingSquare = getRandomSquare(random, piecePower)

            addPieceToSquare(staringPiece, startingSquare)
            // extra pieces
            for (piece in 1..1000) {
                // For two pieces this is always 1, because the starting piece plus one link
                // already reaches the target; otherwise it is 1 or 2.
                val numberOfFreeMoves = if (numOfPieces == 2) MAX_NUM_OF_MOVES_PER_PIECE - 1 else random.nextInt(1..MAX_NUM_OF_MOVES_PER_PIECE)
                // True when this chain, if fully placed, reaches the target count exactly. For
                // example, with a target of 4, two pieces on the board and a length of 2, the
                // chain can start with the white king.
                val nextPiece = when (board.numOfPiecesOnBoard() == numOfPieces - numberOfFreeMoves) {
                    true -> if (pieceColor) Piece.WHITE_KING else getRandomPiece(random, piecePower = piecePower + piece)
                    else ->  getRandomPiece(random, piecePower = piecePower + piece)
                }
                placePieceAroundSquare(random, piece = nextPiece, toSquare = startingSquare, distance = numberOfFreeMoves)
                // A dropped chain leaves the count unchanged, so the inner loop just tries another
                // chain.
                if (board.numOfPiecesOnBoard() == numOfPieces && moves.isNotEmpty()) {
                    val fen = board.fen()
                    val parsedFen = parseFenToSoloPosition(fen = fen)
                    // Only a board whose parse result is null is returned; otherwise the inner
                    // loop keeps working on the same board.
                    if (parsedFen.result == null) {
                        return SoloSolution(
                            fen = fen,
                            moves = moves,
                            seed = seed,
                        )
                    }
                }
            }
        }
        // Reached when no pass produces a board that meets the check above.
        return null
    }
}
