/*
 * Holds a game snapshot that can be passed in an Android bundle (Parcelable) or as JSON (Moshi),
 * and rebuilds a StandardPosition from it. position first tries to replay movesHistory from
 * initialFen. It falls back to parsing fen when the history is empty or any recorded move cannot
 * be matched.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.parseFenToStandardPosition
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The JSON key for canMoveDrWolfPieces is "canMoveCharacterPieces", so renaming the property
 * leaves the JSON format unchanged, but changing that key breaks existing JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class InitGameState(
    @Json(name = "whiteRole") val whiteRole: String,
    @Json(name = "blackRole") val blackRole: String,
    @Json(name = "movesHistory") val movesHistory: List<MoveOnBoard>,
    @Json(name = "legalMoves") val legalMoves: List<MoveOnBoard>,
    @Json(name = "piecesAtSquares") val piecesAtSquares: Map<String, String>,
    @Json(name = "isBlackPawnsStars") val isBlackPawnsStars: Boolean,
    @Json(name = "fen") val fen: String,
    @Json(name = "initialFen") val initialFen: String,
    @Json(name = "isBoardInteractionEnabled") val isBoardInteractionEnabled: Boolean,
    @Json(name = "canMoveCharacterPieces") val canMoveDrWolfPieces: Boolean,
    @Json(name = "isMeltAnimation") val isMeltAnimation: Boolean
) : Parcelable {
    companion object {
        // Replays the move history from the initial FEN; null if a move cannot be matched.
        private fun positionFromMovesHistory(initState: InitGameState): StandardPosition? {
            var position = parseFenToStandardPosition(initState.initialFen, false)
            for (board in initState.movesHistory) {
                val move = position.findMove(board.from, board.to, board.promotion) ?: return null
                // The cast throws ClassCastException if apply ever yields a position that is not a
                // StandardPosition.
                position = position.apply(move).position as StandardPosition
            }
            return position
        }

        /**
         * Callers always get a position: a failed replay is not reported, and fen is used instead,
         * so fen and movesHistory should describe the same game.
         */
        fun position(initState: InitGameState): StandardPosition {
            if (initState.movesHistory.isNotEmpty()) {
                val position = positionFromMovesHistory(initState)
                if (position != null) return position
            }

            return parseFenToStandardPosition(initState.fen, false)
        }
    }
}
