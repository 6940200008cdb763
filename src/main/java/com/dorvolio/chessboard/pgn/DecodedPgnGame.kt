package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.SimpleGameResult

/**
 * Parsed move list with the positions at its start and end, plus the tags.
 */
class DecodedPgnGame(
    val moves: PgnMovesList,
    val startingPosition: StandardPosition,
    val lastPosition: StandardPosition,
    val tags: Tags,
) {

    data class Tags(
        val event: String?,
        val site: String?,
        val date: String?,
        val round: String?,
        val whitePlayerName: String?,
        val blackPlayerName: String?,
        val result: SimpleGameResult?,
        val otherTags: Map<String, String>,
    ) {
        /**
         * Returns [result] only when the event, date, white and black tags are all present and not blank;
         * otherwise null.
         */
        fun significantResult(): SimpleGameResult? =
            result.takeIf {
                // Site and round are not required, and a blank value counts as missing.
                listOf(event, date, blackPlayerName, whitePlayerName).all { !it.isNullOrBlank() }
            }
    }
}
