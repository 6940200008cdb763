/*
 * Decodes a TCN string, two characters per move, and plays it onto a chess position. Each
 * character is looked up in an 82-symbol alphabet and classified as a board square, a promotion
 * (piece kind plus file offset), a drop piece or an extension marker. A decoded pair becomes a raw
 * move, and square-to-square pairs are read against the current board to recognise castling, en
 * passant and default queen promotion. Moves are decoded and applied one at a time, so each pair
 * sees the position left by the previous ones, and by default each move must pass the position's
 * legality check.
 */
@file:JvmName("TcnDecoderKt")

package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.castlingRank
import com.dorvolio.chessboard.promotionRank
import com.dorvolio.chessboard.rookInitialFile
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.fen
import com.dorvolio.chessboard.variants.crazyhouse.CrazyHouseRawMoveDrop
import com.dorvolio.entities.Color

import kotlin.math.abs

/**
 * Returns the receiver unchanged for an empty string. Otherwise it throws IllegalArgumentException
 * on odd length or on any pair that decodes to no move or fails the legality check, so no partly
 * applied position is returned.
 */
fun <POSITION : Position<POSITION>> POSITION.applyTcnMoves(
        tcnGame: String,
        skipLegalityCheck: Boolean = false,
): POSITION {
    if (tcnGame.isEmpty()) return this
    require(tcnGame.length > 0 && tcnGame.length % 2 == 0) { "Invalid length of TCN string: $tcnGame" }
    var position: Position<*> = this
    // For example "abcd" yields "ab" then "cd"; position is reassigned after each move so the next
    // pair sees the updated board and side to move.
    tcnGame.chunked(2).forEach { tcnMove ->
        val rawMove = position.convertSingleFromTCN(tcnMove, skipLegalityCheck)
        // The message reports fen() of the receiver, which is the starting position, not the one
        // where decoding stopped.
        require(rawMove != null) {
            "TCN decoded invalid move: $rawMove $tcnMove in string: " +
                "$tcnGame starting fen: ${fen()}"
        }
        position = position.apply(rawMove).position
    }
    // position is typed Position<*> so it can be reassigned; the cast relies on apply returning
    // the same concrete type.
    @Suppress("UNCHECKED_CAST")
    return position as POSITION
}

/**
 * Maps the decoded pair to a move without checking legality; any pair not matched below, such as a
 * promotion symbol in the first slot, yields null.
 */
private fun Position<*>.convertFromTcnNoLegalCheck(fromTCN: TcnMove, toTCN: TcnMove): RawMove? {
    return when {
        // move, advance, capture, castling
        fromTCN is TcnSquare && toTCN is TcnSquare -> {
            fromSquareSquareTcnMove(fromTCN.square, toTCN.square)
        }
        // pawn promotion
        fromTCN is TcnSquare && toTCN is TcnPromotion -> {
            // Target file is the pawn's column plus dFile, on the mover's promotion rank; from
            // column 3 with dFile -1 the target is column 2. The !! throws if the offset leaves
            // the board.
            RawMovePromotion(
                fromTCN.square,
                SquareSet.square(
                    BoardFile.fromIdx(fromTCN.square.file.column + toTCN.dFile)!!,
                    sideToMove.promotionRank(),
                ),
                toTCN.kind
            )
        }
        // drop
        fromTCN is TcnDrop && toTCN is TcnSquare -> {
            // The symbol carries only the kind, so the dropped piece takes the color of the side
            // to move.
            CrazyHouseRawMoveDrop(Piece(sideToMove, fromTCN.kind), toTCN.square)
        }
        // null move?
        fromTCN == TcnExtensionMarker && toTCN == TcnExtensionMarker -> {
            RawNullMove
        }
        else -> null
    }
}

/**
 * Throws on an unknown character; returns null when the pair forms no move or, unless
 * skipLegalityCheck is set, when the move is illegal.
 */
internal fun Position<*>.convertSingleFromTCN(tcnMove: String, skipLegalityCheck: Boolean): RawMove? {
    require(tcnMove.length == 2) { "Invalid tcnMove string: $tcnMove" }
    val fromTCN: TcnMove = decodeChar(tcnMove[0])
    val toTCN: TcnMove = decodeChar(tcnMove[1])
    val rawMove = convertFromTcnNoLegalCheck(fromTCN, toTCN) ?: return null
    if (skipLegalityCheck || isMoveLegal(rawMove)) return rawMove
    return null
}

// one symbol per board square
private const val TCN_SQUARES_SIZE = 64

// 4 promotion kinds, each with 3 file directions (-1, 0, +1)
private const val TCN_PROMOTIONS_SIZE = 4 * 3

// one symbol per droppable piece kind
private const val TCN_DROP_SIZE = 5

// single extension marker symbol
private const val TCN_EXTENSION_MARKER = 1

/**
 * A symbol's index is its code: 0-63 are squares, 64-75 promotions, 76-80 drops and 81 the marker,
 * and the string's length equals TCN_SIZE.
 */
private const val TCN_ALPHABET =
    "abcdefghijklmnopqrstuvwxyz" +
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "0123456789" +
            "!?{~}(^)[_]@#\$&" +
            "-*+=|"

/**
 * 64 + 12 + 5 + 1 = 82 symbols.
 */
private const val TCN_SIZE = TCN_SQUARES_SIZE + TCN_PROMOTIONS_SIZE + TCN_DROP_SIZE + TCN_EXTENSION_MARKER

private fun decodeChar(tcnName: Char): TcnMove {
    val asciiChar = tcnName
    val idx = TCN_ALPHABET.indexOf(asciiChar)
    // A character outside the alphabet gives indexOf -1 and fails here with
    // IllegalArgumentException.
    require(idx in 0 until TCN_SIZE) { "Unknown tcn character: $tcnName" }

    return if (idx in 0 until TCN_SQUARES_SIZE) {
        TcnSquare(Square.fromIdx(idx)!!)
    } else if (idx in TCN_SQUARES_SIZE until TCN_SQUARES_SIZE + TCN_PROMOTIONS_SIZE) {
        val index = idx - TCN_SQUARES_SIZE
        // Promotions come in groups of three per piece kind; idx 69 gives index 5, kind
        // fromTcnIdx(1) and file offset 5 % 3 - 1 = +1.
        val piece = PieceKind.fromTcnIdx(index / 3)!!
        val file = (index % 3) - 1
        TcnPromotion(file, piece)
    } else if (idx in (TCN_SQUARES_SIZE + TCN_PROMOTIONS_SIZE) until (TCN_SQUARES_SIZE + TCN_PROMOTIONS_SIZE + TCN_DROP_SIZE)) {
        val index = idx - TCN_SQUARES_SIZE - TCN_PROMOTIONS_SIZE
        // Drop kinds use the same fromTcnIdx numbering as promotion kinds, counted from 0.
        val piece = PieceKind.fromTcnIdx(index)!!
        TcnDrop(piece)
    } else if (idx == TCN_SQUARES_SIZE + TCN_PROMOTIONS_SIZE + TCN_DROP_SIZE) {
        TcnExtensionMarker
    } else {
        throw AssertionError("Unknown tcn character: $tcnName, $idx")
    }
}

/**
 * Renders one symbol as a readable label and throws like decodeChar on unknown characters.
 */
fun decodeTcnCharDebug(tcnName: Char): String {
    val decoded = decodeChar(tcnName)
    return when (decoded) {
        is TcnDrop -> {
            "Drop=${decoded.kind}"
        }
        TcnExtensionMarker -> {
            "TcnExt"
        }
        is TcnPromotion -> {
            "${decoded.dFile}=${decoded.kind}"
        }
        is TcnSquare -> {
            "${decoded.square.file}${decoded.square.rank}"
        }
    }
}

/**
 * Interprets a plain from/to pair from the piece on fromSquare. It returns null for identical
 * squares or an empty origin; otherwise it returns a move whose legality is left to the caller.
 */
private fun Position<*>.fromSquareSquareTcnMove(fromSquare: Square, toSquare: Square): StandardRawMove? {
    if (fromSquare == toSquare) return null
    val piece = board[fromSquare] ?: return null
    return when (piece.kind) {
        PieceKind.KING -> {
            // A king moving onto its own rook encodes castling; the side is chosen by which
            // initial rook file the target matches, and any other file or rank yields null.
            val castlingRookPiece = board[toSquare]
            if (castlingRookPiece != null) {
                // castling
                if (piece.color == castlingRookPiece.color &&
                    castlingRookPiece.kind == PieceKind.ROOK
                ) {
                    return if (squaresOnCastlingRank(fromSquare, toSquare, piece.color)) {
                        when {
                            toSquare.file == castlingFiles.rookInitialFile(CastlingType.KINGSIDE) ->
                                getCastlingMove(sideToMove, CastlingType.KINGSIDE)
                            toSquare.file == castlingFiles.rookInitialFile(CastlingType.QUEENSIDE) ->
                                getCastlingMove(sideToMove, CastlingType.QUEENSIDE)
                            else -> null
                        }
                    } else {
                        null
                    }
                }
                // else it's a capture
            } else {
                // castling to more than 1 step away
                val filesDirection = toSquare.file.column - fromSquare.file.column
                if (abs(filesDirection) > 1) {
                    return if (squaresOnCastlingRank(fromSquare, toSquare, piece.color)) {
                        when {
                            filesDirection > 0 -> getCastlingMove(sideToMove, CastlingType.KINGSIDE)
                            filesDirection < 0 -> getCastlingMove(sideToMove, CastlingType.QUEENSIDE)
                            else -> null
                        }
                    } else {
                        null
                    }
                }
            }
            // Reached for a one-file king move and for a king landing on a piece that is not its
            // own rook.
            RawMoveMove(fromSquare, toSquare)
        }
        PieceKind.PAWN -> {
            // A pawn changing file onto an empty square is read as en passant; otherwise a pawn
            // reaching the last rank becomes a queen.
            if (fromSquare.file != toSquare.file && board[toSquare] == null) {
                RawMoveEnPassant(fromSquare, toSquare)
            } else if (piece.color == Color.WHITE && toSquare.rank == BoardRank.R8 ||
                piece.color == Color.BLACK && toSquare.rank == BoardRank.R1) {
                // promote to a queen
                RawMovePromotion(fromSquare, toSquare, PieceKind.QUEEN)
            } else {
                RawMoveMove(fromSquare, toSquare)
            }
        }
        else -> {
            RawMoveMove(fromSquare, toSquare)
        }
    }
}


/**
 * True only when both squares share a rank and that rank is the given color's castling rank.
 */
private fun squaresOnCastlingRank(from: Square, to: Square, color: Color): Boolean {
    return from.rank == to.rank && from.rank == color.castlingRank
}
