/*
 * Builds a PGN game string in three parts: a tag section in a fixed order, then the move text
 * wrapped at spaces, then the result token. The Site and Result tags are always written. Other
 * tags appear only when they get a non-empty value, and the Elo tags only for a positive rating.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.entities.SimpleGameResult

import java.util.concurrent.TimeUnit

object PgnEncoder {
    fun createPgn(
        chess960: Boolean,
        gameName: String? = null,
        date: String? = null,
        endDate: String? = null,
        site: String = DEFAULT_SITE,
        whitePlayerName: String? = null,
        blackPlayerName: String? = null,
        round: String? = null,
        plyCount: String? = null,
        eco: String? = null,
        result: SimpleGameResult,
        whiteElo: Int? = null,
        blackElo: Int? = null,
        timeControl: String? = null,
        fen: String? = null,
        termination: String? = null,
        moves: String,
    ): String {
        // A Chess960 game needs an explicit start position, because the FEN tag is the only place
        // one is written.
        if (chess960 && fen == null) throw IllegalArgumentException("you must pass FEN for chess960 game")
        // An end date equal to the start date, or both null, is left out.
        val endDateOrNull = if (endDate == date) null else endDate

        return buildString {
            val hasEvent = !gameName.isNullOrEmpty()
            addIfNotEmpty(gameName) { """[Event "$it"]""" }
            // The Site tag has no leading newline, so the line break after Event is added here
            // only when Event was written.
            if (hasEvent) append('\n')
            append("""[Site "$site"]""")
            addIfNotEmpty(date) { "\n[Date \"$it\"]" }
            addIfNotEmpty(whitePlayerName) { "\n[White \"$it\"]" }
            addIfNotEmpty(blackPlayerName) { "\n[Black \"$it\"]" }
            addIfNotEmpty(round) { "\n[Round \"$it\"]" }
            addIfNotEmpty(plyCount) { "\n[$PGN_PLY_COUNT \"$it\"]" }
            addIfNotEmpty(eco) { "\n[$PGN_ECO \"$it\"]" }
            append("\n[Result \"${result.pgnString}\"]")
            addEloIfNotEmpty(whiteElo) { "\n[$PGN_WHITE_ELO \"$it\"]" }
            addEloIfNotEmpty(blackElo) { "\n[$PGN_BLACK_ELO \"$it\"]" }
            addIfNotEmpty(timeControl) { "\n[$PGN_TIME_CONTROL \"$it\"]" }
            // The standard start position is skipped, and the Variant tag with it, so a Chess960
            // game starting from that position gets neither tag.
            if (fen != null && fen.isNotEmpty() && fen != "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1") {
                append("\n[SetUp \"1\"]\n[FEN \"").append(fen).append("\"]")
                if (chess960) append("\n[Variant \"Chess960\"]")
            }
            addIfNotEmpty(endDateOrNull) { "\n[$PGN_END_DATE \"$it\"]" }
            addIfNotEmpty(termination) { "\n[$PGN_TERMINATION \"$it\"]" }

            // wrap the move text at spaces into lines of about MAX_PGN_LINE_LENGTH characters
            addIfNotEmpty(moves) { movesString ->
                var remainingText = movesString.replace('\n', ' ')
                val lines = mutableListOf<String>()
                while (remainingText.length > MAX_PGN_LINE_LENGTH) {
                    // Taking one character past the limit lets a space right at the limit serve as
                    // the cut. For example, 100 characters whose last space among the first 81
                    // sits at index 78 give a 78-character line, and the rest, trimmed of its
                    // leading space, is 21 characters. With no space at all, the cut takes all 81
                    // characters.
                    val line = remainingText.take(MAX_PGN_LINE_LENGTH + 1)
                    val cutPoint = line.lastIndexOf(' ').takeIf { it != -1 } ?: line.length
                    val newLine = line.substring(0, cutPoint)
                    lines.add(newLine)

                    remainingText = remainingText.substring(newLine.length).trimStart()
                }
                if (remainingText.isNotBlank()) {
                    lines.add(remainingText)
                }

                "\n${lines.joinToString("\n")} "
            }

            // The move text ends with a space, so the result token follows it on the last move
            // line.
            addIfNotEmpty(result.pgnString) { it }
        }
    }

    const val DEFAULT_SITE = "Chess.com"

    const val PGN_PLY_COUNT = "PlyCount"
    const val PGN_ECO = "ECO"
    const val PGN_WHITE_ELO = "WhiteElo"
    const val PGN_BLACK_ELO = "BlackElo"
    const val PGN_TIME_CONTROL = "TimeControl"
    const val PGN_TERMINATION = "Termination"
    const val PGN_END_DATE = "EndDate"

    /**
     * For example, 180 and 2 give "180+2", while 600 and 0 give "600".
     */
    fun liveTimeControl(baseSeconds: Int, incrementSeconds: Int): String =
        if (incrementSeconds == 0) {
            "$baseSeconds"
        } else {
            "$baseSeconds" + "+" + "$incrementSeconds"
        }

    // one move per the given number of days, expressed in seconds
    fun dailyTimeControl(daysPerMove: Int): String =
        "1/" + TimeUnit.DAYS.toSeconds(daysPerMove.toLong())
}

private const val MAX_PGN_LINE_LENGTH = 80

private fun StringBuilder.addIfNotEmpty(value: String?, transform: (String) -> String) {
    if (!value.isNullOrEmpty()) append(transform(value))
}

private fun StringBuilder.addEloIfNotEmpty(value: Int?, transform: (Int) -> String) {
    // Zero or negative ratings are treated as absent.
    if (value != null && value > 0) append(transform(value))
}
