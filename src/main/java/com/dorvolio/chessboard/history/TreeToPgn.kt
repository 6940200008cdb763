/*
 * Serializes a move tree to PGN text. The moves are first rendered as movetext by
 * CBTreeHistoryPlainTextBuilder, starting from the starting position's full move number and side
 * to move. That movetext is then passed to PgnEncoder.createPgn together with header values read
 * from the decoded tags.
 */
package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.pgn.CommentedStandardRawMoveMutable
import com.dorvolio.chessboard.pgn.DecodedPgnGame
import com.dorvolio.chessboard.pgn.PgnEncoder
import com.dorvolio.chessboard.pgn.PgnMovesList
import com.dorvolio.chessboard.variants.fen
import com.dorvolio.chessboard.variants.isUsingChess960Castling
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.Color
import com.dorvolio.entities.GameResult.Companion.toSimpleGameResult
import com.dorvolio.entities.SimpleGameResult

/**
 * The result comes from the tags first, then from the last position's game result, and is OTHER
 * when neither is known.
 */
fun DecodedPgnGame.toPgn() = moves.toPgn(
    startingPosition = startingPosition,
    result = tags.significantResult()
        ?: lastPosition.result?.gameResult?.let { it.toSimpleGameResult() }
        ?: SimpleGameResult.OTHER,
    tags = tags
)

fun List<CommentedStandardRawMoveMutable>.toPgn(
    startingPosition: StandardPosition,
    result: SimpleGameResult = SimpleGameResult.OTHER,
    tags: DecodedPgnGame.Tags? = null,
): String {
    val history = CBTreeHistoryPlainTextBuilder()
    // A comment before the first move is written only when the list is a PgnMovesList. The two
    // final flags say whether Black or White moves first.
    history.appendVariant(
        this,
        null,
        startingPosition.moveCounter.fullMoveNumber,
        (this as? PgnMovesList)?.commentBeforeFistMove.orEmpty(),
        startingPosition.sideToMove == Color.BLACK,
        startingPosition.sideToMove == Color.WHITE,
    )
    val mvs = history.text.toString()
    history.clear()

    // WhiteElo or BlackElo tags that do not parse as Int become null instead of throwing. Site
    // defaults to "Chess.com" when the tags give none.
    return PgnEncoder.createPgn(
        chess960 = startingPosition.isUsingChess960Castling,
        gameName = tags?.event,
        date = tags?.date,
        endDate = tags?.otherTags?.get("EndDate"),
        site = tags?.site ?: "Chess.com",
        whitePlayerName = tags?.whitePlayerName,
        blackPlayerName = tags?.blackPlayerName,
        round = tags?.round,
        plyCount = tags?.otherTags?.get("PlyCount"),
        eco = tags?.otherTags?.get("ECO"),
        result = result,
        whiteElo = tags?.let { runCatching { it.otherTags?.get("WhiteElo")?.toInt() }.getOrNull() },
        blackElo = tags?.let { runCatching { it.otherTags?.get("BlackElo")?.toInt() }.getOrNull() },
        timeControl = tags?.otherTags?.get("TimeControl"),
        fen = startingPosition.fen(),
        termination = tags?.otherTags?.get("Termination"),
        moves = mvs
    )
}
