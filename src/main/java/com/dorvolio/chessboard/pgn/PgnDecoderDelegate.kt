/*
 * Receives PgnParser callbacks for one game and builds a tree of moves. Tags, the result and moves
 * with their comments and NAGs go into the shared fields. onWillParseMoveSection must run before
 * any move, because it sets the parser's starting and current positions that move conversion
 * reads. Each move, comment or NAG goes to the list chosen by parser.depth. Variations hang off
 * the last move of the enclosing list.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.fen.FenParser
import com.dorvolio.chessboard.san.SanConversionException
import com.dorvolio.chessboard.san.convertSanStringToRawAndSanMove
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chessboard.variants.standard.StandardStartingPosition
import com.dorvolio.chessboard.variants.standard.parseFenToStandardPosition
import com.dorvolio.entities.SimpleGameResult

class PgnDecoderDelegate(
    private val detectChess960: Boolean,
    private val fenType: FenParser.FenType = FenParser.FenType.OPTIONAL_MOVE_NUMBER,
) : PgnParserDelegate<StandardPosition> {
    /**
     * Null until the parser reports the end of the game.
     */
    var result: SimpleGameResult? = null
    val tags: MutableMap<String, String> = mutableMapOf()
    val mainMovesList: PgnMovesList = PgnMovesList()
    /**
     * Keys and values must be both String or both Char. clearPgnText throws AssertionError for
     * anything else.
     */
    private val signsToReplace = mapOf(
        "\\\"" to "\"",
        '\n' to ' ',
    )

    /**
     * Trims first and then applies each replacement, so escaped quotes become plain quotes and
     * newlines become spaces.
     */
    private fun clearPgnText(text: String): String {
        var result = text.trim()
        for (it in signsToReplace) {
            when {
                it.key is String && it.value is String -> {
                    result = result.replace(it.key as String, it.value as String)
                }
                it.key is Char && it.value is Char -> {
                    result = result.replace(it.key as Char, it.value as Char)
                }
                else -> throw AssertionError("should replace only strings and chars")
            }
        }
        return result
    }

    override fun onWillParseMoveSection(parser: PgnParser<StandardPosition>) {
        // A null or empty initialFen falls back to the standard starting position.
        parser.startingPosition = parser.initialFen?.takeIf {
            it.isNotEmpty()
        }?.let { initialFen ->
            parseFenToStandardPosition(
                fen = parser.initialFen!!,
                chess960Detection = when {
                    parser.variant?.contains("960") == true -> FenParser.Chess960Detection.CHESS_960
                    // The comparison is on exact text, so the standard position written with other
                    // move counters still takes this branch.
                    detectChess960 && initialFen != "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1" -> FenParser.Chess960Detection.DETECT_HAHA
                    else -> FenParser.Chess960Detection.REGULAR_CHESS
                },
                fenType = fenType,
            )
        } ?: StandardStartingPosition.position
        // Moves are converted against currentPosition, so it must start equal to the starting
        // position.
        parser.currentPosition = parser.startingPosition
    }

    override fun onDidEndGame(parser: PgnParser<StandardPosition>, result: SimpleGameResult) {
        this.result = result
    }

    override fun onFoundTag(parser: PgnParser<StandardPosition>, name: String, value: String) {
        tags[name] = clearPgnText(value)
    }

    /**
     * Requires the main list to be non-empty, because last() throws otherwise.
     */
    override fun onWillStartVariation(parser: PgnParser<StandardPosition>) {
        // add new list
        var variationMutableList = this.mainMovesList
            .last()
            .variationMoves

        // Walks down depth levels through the last variation's last move. At depth 0 the loop is
        // skipped and the new list goes under the last main-line move.
        for (i in parser.depth downTo 1) {
            variationMutableList = variationMutableList
                .last()
                .last()
                .variationMoves
        }
        // The appended list is the one getMovesListAtDepth(depth + 1) returns. For example, at
        // depth 0 it is mainMovesList.last().variationMoves.last().
        variationMutableList.add(PgnMovesList())
    }

    override fun onFoundMoveString(parser: PgnParser<StandardPosition>, moveString: String) {
        // MOVE
        val moves = try {
            parser.currentPosition.convertSanStringToRawAndSanMove(moveString)
        } catch (e: SanConversionException) {
            // Conversion failures are rethrown as PgnParseException. A null result skips the move
            // without error.
            throw PgnParseException("Failed to parse PGN", e)
        } ?: return

        val (rawMove, sanMove) = moves
        val oldPosition = parser.currentPosition
        val (newPosition, gameState) = oldPosition.apply(rawMove)

        // Both positions are updated before the move is stored, so later callbacks see the
        // position after this move.
        parser.previousPosition = oldPosition
        parser.currentPosition = newPosition

        getMovesListAtDepth(parser.depth).add(
            CommentedStandardRawMoveMutable(
                san = sanMove,
                rawMove = rawMove,
                positionBefore = oldPosition,
                positionAfter = newPosition,
                moveIsCapture = gameState,
            )
        )
    }

    /**
     * A later comment at the same spot replaces the earlier one instead of being appended.
     */
    override fun onFoundComment(parser: PgnParser<StandardPosition>, comment: String) {
        val newComment = clearPgnText(comment)
        val list = getMovesListAtDepth(parser.depth)
        val lastMove = list.lastOrNull()

        // Text that comes before any move at this depth is stored on the list itself.
        if (lastMove == null) {
            list.commentBeforeFistMove = newComment
        } else {
            lastMove.comment = newComment
        }
    }

    /**
     * Unlike onFoundComment, this appends the raw character without running it through
     * clearPgnText.
     */
    override fun onUnknownCharacter(parser: PgnParser<StandardPosition>, unknownCharacter: String) {
        val list = getMovesListAtDepth(parser.depth)
        val lastMove = list.lastOrNull()
        if (lastMove == null) {
            list.commentBeforeFistMove = "${list.commentBeforeFistMove}$unknownCharacter"
        } else {
            lastMove.comment = "${lastMove.comment}$unknownCharacter"
        }
    }

    override fun onFoundNag(
        parser: PgnParser<StandardPosition>,
        nag: Int,
    ) {
        // A NAG found before any move at this depth is dropped, and a later NAG overwrites an
        // earlier one.
        getMovesListAtDepth(parser.depth).lastOrNull()?.nag = nag
    }

    /**
     * Each level follows the last move's last variation, so depth 0 returns mainMovesList. Any
     * empty list on the path makes last() throw.
     */
    private fun getMovesListAtDepth(depth: Int): PgnMovesList {
        var currentVariation = mainMovesList
        for (i in depth downTo 1) {
            currentVariation = currentVariation
                .last()
                .variationMoves
                .last()
        }
        return currentVariation
    }
}
