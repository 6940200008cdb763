package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.SimpleGameResult

interface PgnParserDelegate<POS : Position<POS>> {
    /**
     * Notifies the delegate that the parser has started parsing new document.
     */
    fun onDidStartDocument(parser: PgnParser<POS>) = Unit

    /**
     * Notifies the delegate that the parser has started parsing new game.
     */
    fun onDidStartGame(parser: PgnParser<POS>) = Unit

    /**
     * Notifies the delegate that the parser has started parsing the moves section of the game.
     */
    fun onWillParseMoveSection(parser: PgnParser<POS>) = Unit

    /**
     * Notifies the delegate that parser has started parsing nested RAV (Recursive Annotation Variation).
     */
    fun onWillStartVariation(parser: PgnParser<POS>) = Unit

    /**
     * Notifies the delegate that parser has found tag pair.
     *
     * @param name is the tag pair name, e.g. `Event`
     * @param value is the tag pair value, e.g. `Fencing`
     */
    fun onFoundTag(parser: PgnParser<POS>, name: String, value: String) = Unit

    /**
     * Notifies the delegate that the parser has found move number.
     */
    fun onFoundMoveNumber(parser: PgnParser<POS>, moveNumber: Int) = Unit

    /**
     * Notifies the delegate that the parser has found a move.
     */
    fun onFoundMove(parser: PgnParser<POS>, move: RawMove) = Unit

    /**
     * Notifies the delegate that the parser has found move in text form, e.g. `Nf3`.
     */
    @Throws(PgnParseException::class)
    fun onFoundMoveString(parser: PgnParser<POS>, moveString: String) = Unit

    /**
     * Notifies the delegate that the parser has found NAG (Numeric Annotation Glyph).
     * `$1`, `$2`, ..., `$255`
     */
    fun onFoundNag(parser: PgnParser<POS>, nag: Int) = Unit

    /**
     * Notifies the delegate that the parser has found comment like `;this is a comment` or `{and this one too}`.
     */
    fun onFoundComment(parser: PgnParser<POS>, comment: String) = Unit

    /**
     * Notifies the delegate that the parser has found an escape string.
     */
    fun onFoundEscape(parser: PgnParser<POS>, escapeString: String) = Unit

    /**
     * Notifies the delegate that the parser has ended parsing nested RAV (Recursive Annotation Variation).
     */
    fun onDidEndVariation(parser: PgnParser<POS>) = Unit

    /**
     * Notifies the delegate that the parser has ended parsing current game.
     */
    fun onDidEndGame(parser: PgnParser<POS>, result: SimpleGameResult) = Unit

    /**
     * Notifies the delegate that the parser has finished parsing the document
     */
    fun onDidEndDocument(parser: PgnParser<POS>) = Unit

    /**
     * Notifies the delegate that the parser has found some unknown character.
     */
    fun onUnknownCharacter(parser: PgnParser<POS>, unknownCharacter: String) = Unit

    /**
     * Notifies the delegate about received parsing error.
     */
    fun onErrorOccurred(parser: PgnParser<POS>, error: PgnParseException) = Unit

    /**
     * Notifies the delegate about received parsing warning.
     */
    fun onWarningOccurred(parser: PgnParser<POS>, warning: Any) = Unit
}
