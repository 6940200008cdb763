/*
 * Turns PGN text from a Reader into callbacks on an optional delegate, using recursive descent
 * over a lexer that looks one token ahead. parse runs a small state machine and hands each game to
 * parseGame, which reads the tag section and then the move section. parseVariationAtDepth calls
 * itself for every parenthesized variation. The parser passes itself to every callback, so
 * delegates can read the depth, tag values and positions it holds; the parser itself only
 * reassigns positions when entering and leaving a variation. After parse returns true it must be
 * called again, and once it has finished or failed it cannot be called.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.SimpleGameResult
import java.io.Reader

/**
 * Nesting limit for variations, with the main line at depth 0: depth 100 is accepted, and opening
 * a variation at depth 101 throws.
 */
private const val MAX_RAV_DEPTH = 100

/**
 * A parser that transforms a [Reader] in PGN notation into a higher level object model.
 * It will scan the token stream produced by a lexer, and run the delegate's callbacks while
 * parsing a document.
 *
 * At its core, the PGN parser reads the token stream comprised of
 *
 *    GAME   ::= TAG_SECTION MOVE_SECTION
 *    TAG_SECTION ::= (TAG_PAIR)*
 *    TAG_PAIR ::= [ symbol string ]
 *    MOVE_SECTION ::= VARIATION RESULT
 *    VARIATION ::= (MOVE_NUMBER)? (MOVESTRING NON_SYMBOL_STUFF*)*
 *    RESULT ::= termination
 *    NON_SYMBOL_STUFF ::= COMMENT | NUMERIC_NAG | NAG_SYMBOL | VARIATION
 */
@Suppress("TooManyFunctions")
public class PgnParser<POS : Position<POS>>(
    reader: Reader,
    val delegate: PgnParserDelegate<POS>?,
    private val finishOnTermination: Boolean = true,
) {
    /**
     * Every parse step peeks at the next token to choose a branch and then consumes it explicitly.
     */
    private val lexer = PgnLexer(reader)

    /**
     * The setter is private, so only the parser changes the depth while delegates can read it. It
     * is reset per game, raised on entering a variation, and restored after the nested call
     * returns.
     */
    internal var depth: Int = 0
        private set

    private var hasSetup = false
    /**
     * These hold the raw values of the last FEN and Variant tags read; the parser does not
     * validate them.
     */
    internal var initialFen: String? = null
    internal var variant: String? = null
    internal lateinit var startingPosition: POS
    /**
     * The isInitialized check on entering a variation allows this to still be unset at that point.
     */
    internal lateinit var currentPosition: POS
    /**
     * On entering a variation this becomes the current position, so the alternative starts from
     * the position before the move it replaces.
     */
    internal var previousPosition: POS? = null

    /**
     * Group 1 is the move text up to the first '!' or '?', and group 2 holds one or two trailing
     * marks. For example, "Nf3!?" yields "Nf3" and "!?", while "e4" yields "e4" and "". "e4!!!"
     * does not match.
     */
    @Suppress("PropertyName")
    private val ANNOTATION_PATTERN = Regex("(^[^!?]+)([!?]{1,2})?$")

    /**
     * Only parse changes this; it starts at IDLE.
     */
    private var state: State = State.IDLE

    private fun peekToken(): PgnToken {
        return lexer.peekToken()
    }

    private fun consumeToken() {
        lexer.consumeToken()
    }

    /**
     * The token is consumed before its type is checked, so a mismatch still advances the lexer.
     */
    private inline fun <reified T : PgnToken> expectedToken(): T {
        val token = peekToken()
        consumeToken()

        if (token is T) {
            return token
        }
        throw PgnParseException("Expected ${T::class}, got ${token::class}")
    }

    private fun parseGame() {
        // Each game starts at the main line, whatever depth the previous game ended at.
        depth = 0
        delegate?.onDidStartGame(this)
        parseTagSection()
        val result = parseMoveSection()
        delegate?.onDidEndGame(this, result)
    }

    // MARK: - main parser

    /**
     *  MOVE_SECTION ::= VARIATION RESULT
     */
    private fun parseMoveSection(): SimpleGameResult {
        delegate?.onWillParseMoveSection(this)
        // At depth 0 the loop can only end on a termination token, whose result becomes the game's
        // result.
        return parseVariationAtDepth(0) ?: throw PgnParseException("Expected game termination")
    }

    /**
     * TAG_SECTION ::= (TAG_PAIR)*
     * TAG_PAIR    ::= [ symbol string ]
     */
    private fun parseTagSection() {
        // Each tag must be exactly '[', Symbol, QuotedString, ']'. Each token is consumed before
        // its type is checked, and the delegate receives every tag, including SetUp, Variant and
        // FEN, before those are examined.
        while (peekToken() is LeftBracket) {
            consumeToken() // consume the '['
            val tag = peekToken()
            consumeToken()
            if (tag is Symbol) {
                val value = peekToken()
                consumeToken()
                if (value is QuotedString) {
                    val endBracketToken = peekToken()
                    consumeToken()
                    if (endBracketToken is RightBracket) {
                        val tagName = tag.string
                        val tagValue = value.string
                        delegate?.onFoundTag(this, tagName, tagValue)
                        when (tagName) {
                            "SetUp" -> {
                                // Any SetUp value other than "1", including "0", is rejected.
                                if (tagValue != "1") throw PgnParseException("Bad \"SetUp\" value")
                                hasSetup = true
                            }
                            "Variant" -> {
                                variant = tagValue
                            }
                            "FEN" -> {
                                initialFen = tagValue
                            }
                        }
                    } else {
                        throw PgnParseException("Expected ${RightBracket::class}, got ${endBracketToken::class}")
                    }
                } else {
                    throw PgnParseException("Expected ${QuotedString::class}, got ${value::class}")
                }
            } else {
                throw PgnParseException("Expected ${Symbol::class}, got ${tag::class}")
            }
        }
    }

    /**
     * VARIATION ::= (MOVE_NUMBER)? (MOVESTRING NON_SYMBOL_STUFF*)*
     */
    private fun parseVariationAtDepth(depth: Int): SimpleGameResult? {
        // sawMoveNumber rejects two move numbers in a row and is cleared by each move. sawMove
        // must be true to open or close a variation, and it stays true after a variation, so "e4
        // (d4) (c4)" is accepted.
        var sawMoveNumber = false
        var sawMove = false
        // This is checked before this.depth is updated, so an over-deep variation never becomes
        // the recorded depth.
        if (depth > MAX_RAV_DEPTH) throw PgnParseException("Too many nested variations")
        this.depth = depth
        loop@ while (true) {
            when (val token = peekToken()) {
                is Comment -> {
                    delegate?.onFoundComment(this, token.comment)
                    consumeToken()
                }
                is Integer -> {
                    if (sawMoveNumber) {
                        // Double move numbers are forbidden.
                        throw PgnParseException("Too many move numbers")
                    }
                    val moveNumber = token.integer
                    delegate?.onFoundMoveNumber(this, moveNumber)
                    consumeToken()
                    // Any number of periods after a move number is skipped, so "1." and "1..."
                    // both work.
                    while (peekToken() is Period) {
                        consumeToken()
                    }
                    sawMoveNumber = true
                }
                is Nag -> {
                    delegate?.onFoundNag(this, token.code)
                    consumeToken()
                }
                is Symbol -> {
                    try {
                        // A bare symbol is only accepted as an annotation. An unknown one makes
                        // symbolToNag throw, and the error is rewrapped with the token. Symbols
                        // such as "RR" reach the delegate as -1.
                        delegate?.onFoundNag(this, PgnNag.symbolToNag(token.string))
                        consumeToken()
                    } catch (e: PgnParseException) {
                        throw PgnParseException("Unexpected token $token", e)
                    }
                }
                is MoveString -> {
                    val match = ANNOTATION_PATTERN.find(token.sanString)
                        ?: throw PgnParseException("Internal error")
                    val san = match.groupValues[1]
                    val annotation = match.groupValues[2]
                    delegate?.onFoundMoveString(this, san)
                    // Group 2 can only be "!", "?", "!!", "??", "!?" or "?!", all of which map to
                    // codes 1 to 6, so this call cannot throw or produce -1. The NAG is reported
                    // after its move.
                    if (annotation != "") {
                        val nag = PgnNag.symbolToNag(annotation)
                        delegate?.onFoundNag(this, nag)
                    }
                    consumeToken()
                    // This clearing allows a move number before the next move.
                    sawMoveNumber = false
                    sawMove = true
                }
                is LeftParenthesis -> {
                    // A variation is an alternative to the preceding move, so at least one move
                    // must come before it in this variation.
                    if (!sawMove) throw PgnParseException("Variation of no move")
                    consumeToken()
                    // The current and previous positions are saved so both can be restored after
                    // the nested variation, however far the delegate advances them inside it.
                    val previousPosition = if (this::currentPosition.isInitialized) currentPosition else null
                    val previousPreviousPosition = this.previousPosition
                    // This is called before the position is swapped, so the delegate still sees
                    // the position after the last move.
                    delegate?.onWillStartVariation(this)
                    this.previousPosition?.let { currentPosition = it }
                    parseVariationAtDepth(depth + 1)
                    // The nested call set this.depth to depth + 1, so it is put back for the rest
                    // of this level.
                    this.depth = depth
                    if (previousPosition != null) this.currentPosition = previousPosition
                    this.previousPosition = previousPreviousPosition
                    delegate?.onDidEndVariation(this)
                }
                is RightParenthesis -> {
                    if (depth == 0) {
                        throw PgnParseException("Attempt to close main variation")
                    }
                    if (sawMoveNumber) {
                        // A move number with no move after it only warns. A variation holding
                        // nothing but comments still fails the sawMove check below.
                        delegate?.onWarningOccurred(this, "Hanging move number")
                    }
                    if (!sawMove) {
                        throw PgnParseException("Empty variation")
                    }
                    consumeToken()
                    break@loop
                }
                is Termination -> {
                    // A result is only accepted in the main line.
                    if (depth != 0) throw PgnParseException("Game termination in variation")
                    consumeToken()
                    return token.result
                }
                is UnknownCharacter -> {
                    delegate?.onUnknownCharacter(this, token.text)
                    consumeToken()
                }
                else -> throw PgnParseException.unexpectedTokenException(token)
            }
        }

        // Reached only by closing a variation with ')'. The caller at the '(' branch ignores this
        // value.
        return null
    }

// MARK: - the loop

    fun parse(pause: Boolean = false): Boolean {
        // The parse loop. IDLE transitions to PAUSED, and PAUSED to PARSING. Parsing ends
        // in DONE at the end of the input (or after one game if finishOnTermination is set),
        // goes back to PAUSED after a game when pausing was requested, or ends in FAILED on
        // an error. Any other state cannot be parsed again.
        loop@ while (true) {
            // From IDLE, the start of the document is reported and the loop continues straight
            // into PAUSED in the same call.
            when (state) {
                State.IDLE -> {
                    delegate?.onDidStartDocument(this)
                    state = State.PAUSED
                }
                // This also rejects a nested call to parse from inside a delegate callback,
                // because the state is PARSING then.
                State.PARSING, State.DONE, State.FAILED -> throw IllegalStateException("Parser cannot be restarted")
                State.PAUSED -> {
                    state = State.PARSING

                    try {
                        while (true) {
                            when (val token = peekToken()) {
                                is EndOfFile -> {
                                    delegate?.onDidEndDocument(this)
                                    state = State.DONE
                                    break@loop
                                }
                                is LeftBracket,
                                is Integer,
                                is MoveString,
                                is Comment,
                                is Nag,
                                is Termination,
                                -> {
                                    // Every game-starting token is left unconsumed for parseGame
                                    // to read.
                                    parseGame()
                                    // With finishOnTermination set, only the first game is parsed
                                    // and the rest of the input is never read.
                                    if (finishOnTermination) {
                                        delegate?.onDidEndDocument(this)
                                        state = State.DONE
                                        break@loop
                                    } else if (pause) {
                                        state = State.PAUSED
                                        return true
                                    }
                                }
                                is Escape -> {
                                    delegate?.onFoundEscape(this, token.escape)
                                    consumeToken()
                                }
                                else -> throw PgnParseException("Unexpected token: $token")
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception, including one thrown by the delegate, marks the parser
                        // FAILED. The delegate gets a PgnParseException wrapping it, and the
                        // original exception is rethrown to the caller.
                        state = State.FAILED
                        delegate?.onErrorOccurred(this, PgnParseException(e))
                        throw e
                    }
                }
            }
        }

        // false means the whole input was consumed or the single game allowed by
        // finishOnTermination is done.
        return false
    }

    /**
     * States only move forward through parse, except that PARSING returns to PAUSED after a game
     * when a pause was requested.
     */
    enum class State {
        /** the parser is currently idle */
        IDLE,

        /** the parser is currently parsing */
        PARSING,

        /** the parser is paused and ready for more work */
        PAUSED,

        /** the parser has finished */
        DONE,

        /** the parser has irrecoverably failed */
        FAILED,
    }
}
