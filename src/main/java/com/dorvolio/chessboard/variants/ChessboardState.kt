package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingFiles
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.entities.Color

/**
 * Represents a state of a chessboard.
 * Doesn't have any methods to verify the current position validity (e.g. move legality or check); those should be done from [Position].
 */
interface ChessboardState {
    /**
     * Piece placement only; turn, en-passant and castling data live in the other members.
     */
    val board: Board
    /**
     * Chess960 castling is told apart from standard by the runtime type of this value, as
     * isUsingChess960Castling does.
     */
    val castlingFiles: CastlingFiles

    /**
     * The castling move instance of a given [castlingType] for a given [color].
     */
    fun getCastlingMove(color: Color, castlingType: CastlingType): StandardCastleMove?

    /**
     * Whose turn it is next
     */
    val sideToMove: Color

    /**
     * The square that allows to capture en-passant, if any.
     */
    val enPassantSquare: Square?

    /**
     * A key that should be used in a Map to check for threefold repetition.
     */
    val positionRepetitionKey: Any
}
