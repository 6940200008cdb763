/*
 * Parses PGN text into a DecodedPgnGame by running a PgnParser with a PgnDecoderDelegate that
 * collects tags, main-line moves and the result, then reads the start and final positions from the
 * parser. Every parse failure, Errors included, is rethrown as a PgnParseException that carries
 * the full input.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.fen.FenParser

import java.io.StringReader

fun decodePgn(
    pgn: String,
    detectChess960: Boolean = true,
    autoAddMissingTermination: Boolean = false,
    fenType: FenParser.FenType = FenParser.FenType.OPTIONAL_MOVE_NUMBER,
): DecodedPgnGame {
    val delegate = PgnDecoderDelegate(detectChess960 = detectChess960, fenType = fenType)
    val parser = PgnParser(
        reader = StringReader(pgn),
        delegate = delegate,
    )

    try {
        parser.parse()
    } catch (unexpectedEofError: PgnParseExceptionUnexpectedEndOfFile) {
        if (!autoAddMissingTermination) {
            throw PgnParseException("Could not parse PGN: $pgn", unexpectedEofError)
        } else {
            // retry with a '*' termination appended to check that the game is otherwise valid
            val autoAdjustedPgn = "$pgn\n *"
            val autoAdjustedDelegate = PgnDecoderDelegate(detectChess960 = detectChess960, fenType = fenType)
            val autoAdjustedParser = PgnParser(
                reader = StringReader(autoAdjustedPgn),
                delegate = autoAdjustedDelegate,
            )

            try {
                autoAdjustedParser.parse()
            } catch (e: PgnParseException) {
                throw PgnParseException("Could not parse (autoAdjusted) PGN: $pgn", unexpectedEofError)
            } catch (e: Error) {
                throw PgnParseException("Could not parse (autoAdjusted) PGN: $pgn", unexpectedEofError)
            }
        }
    } catch (otherError: PgnParseException) {
        throw PgnParseException("Could not parse PGN: $pgn", otherError)
    } catch (cError: Error) {
        throw PgnParseException("Could not parse PGN: $pgn", cError)
    }

    val tags = delegate.tags
    // Removing this tag keeps it out of otherTags, since the result field comes from the delegate
    // instead.
    tags.popTag("Result")

    val startingPosition = try {
        parser.startingPosition
    } catch (e: UninitializedPropertyAccessException) {
        throw PgnParseException("Could not parse PGN: $pgn", e)
    }

    // Each popTag removes its key, so otherTags ends up holding only the tags that have no field
    // of their own.
    return DecodedPgnGame(
        startingPosition = startingPosition,
        lastPosition = parser.currentPosition,
        moves = delegate.mainMovesList,
        tags = DecodedPgnGame.Tags(
            event = tags.popTag("Event"),
            site = tags.popTag("Site"),
            date = tags.popTag("Date"),
            round = tags.popTag("Round"),
            whitePlayerName = tags.popTag("White"),
            blackPlayerName = tags.popTag("Black"),
            result = delegate.result,
            otherTags = tags,
        ),
    )
}

fun isValidPgn(pgn: String): Boolean =
    try {
        // A game that only lacks its termination counts as valid here, and exceptions other than
        // PgnParseException still propagate.
        decodePgn(pgn, autoAddMissingTermination = true)
        true
    } catch (e: PgnParseException) {
        false
    }

private fun MutableMap<String, String>.popTag(key: String): String? =
    get(key).also {
        remove(key)
    }
