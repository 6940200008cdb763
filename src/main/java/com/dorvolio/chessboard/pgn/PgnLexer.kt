package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.san.SanMove
import com.dorvolio.entities.SimpleGameResult
import java.io.Reader

/**
 * Splits PGN text into [PgnToken]s, one token of lookahead: [peekToken] returns the next token
 * until [consumeToken] moves past it. Lines and columns count from 1.
 */
internal class PgnLexer(private val reader: Reader) {

    private var line = 1
    private var column = 1

    /** the character read ahead, or -1 at the end of the input */
    private var nextChar: Int = reader.read()

    private var nextToken: PgnToken? = null
    private var previousToken: PgnToken? = null

    fun peekToken(): PgnToken = nextToken ?: readToken().also { nextToken = it }

    fun consumeToken() {
        previousToken = peekToken()
        nextToken = null
    }

    private fun readChar(): Char {
        val char = nextChar.toChar()
        nextChar = reader.read()
        if (char == '\n') {
            line++
            column = 1
        } else {
            column++
        }
        return char
    }

    private fun readToken(): PgnToken {
        while (nextChar != -1 && nextChar.toChar().isWhitespace()) readChar()
        val tokenLine = line
        val tokenColumn = column
        if (nextChar == -1) return EndOfFile(tokenLine, tokenColumn)

        val atLineStart = tokenColumn == 1
        return when (val char = readChar()) {
            '[' -> LeftBracket(tokenLine, tokenColumn)
            ']' -> RightBracket(tokenLine, tokenColumn)
            '(' -> LeftParenthesis(tokenLine, tokenColumn)
            ')' -> RightParenthesis(tokenLine, tokenColumn)
            '<' -> LeftAngleBracket(tokenLine, tokenColumn)
            '>' -> RightAngleBracket(tokenLine, tokenColumn)
            '.' -> Period(tokenLine, tokenColumn)
            '"' -> QuotedString(readQuotedString(), tokenLine, tokenColumn)
            '{' -> Comment(readUntil('}', endRequired = true), tokenLine, tokenColumn)
            ';' -> Comment(readUntil('\n', endRequired = false), tokenLine, tokenColumn)
            '%' -> if (atLineStart) {
                Escape(readUntil('\n', endRequired = false), tokenLine, tokenColumn)
            } else {
                UnknownCharacter(char.toString(), tokenLine, tokenColumn)
            }
            '$' -> {
                val digits = readSymbol("")
                val code = digits.toIntOrNull() ?: throw PgnParseException("Invalid NAG \$$digits at $tokenLine:$tokenColumn")
                Nag(code, tokenLine, tokenColumn)
            }
            else -> if (isDelimiter(char)) {
                UnknownCharacter(char.toString(), tokenLine, tokenColumn)
            } else {
                symbolToken(readSymbol(char.toString()), tokenLine, tokenColumn)
            }
        }
    }

    /**
     * A run of characters up to whitespace or a delimiter: a result, a move number, a tag name
     * (right after '['), a move (possibly with "!" and "?" marks) or else an annotation symbol.
     */
    private fun symbolToken(text: String, line: Int, column: Int): PgnToken {
        RESULTS[text]?.let { return Termination(it, line, column) }
        if (text.all { it.isDigit() }) {
            val integer = text.toIntOrNull() ?: throw PgnParseException("Invalid number $text at $line:$column")
            return Integer(integer, line, column)
        }
        if (previousToken !is LeftBracket && isMove(text.trimEnd('!', '?'))) {
            return MoveString(text, line, column)
        }
        return Symbol(text, line, column)
    }

    private fun isMove(text: String): Boolean =
        try {
            text.isNotEmpty() && SanMove.parse(text) != null
        } catch (e: PgnParseException) {
            false
        }

    private fun readSymbol(start: String): String = buildString {
        append(start)
        while (nextChar != -1 && !nextChar.toChar().isWhitespace() && !isDelimiter(nextChar.toChar())) {
            append(readChar())
        }
    }

    /**
     * Text up to [end], which is consumed but not returned. Without [end] in the rest of the input
     * this is an unexpected end of file if [endRequired], else the rest of the input.
     */
    private fun readUntil(end: Char, endRequired: Boolean): String = buildString {
        while (true) {
            if (nextChar == -1) {
                if (endRequired) throw PgnParseExceptionUnexpectedEndOfFile("Expected '$end' at $line:$column")
                break
            }
            val char = readChar()
            if (char == end) break
            append(char)
        }
    }

    /**
     * A quoted string whose opening quote is read already. A backslash escapes a quote or a
     * backslash; escapes are kept as written (the delegate unescapes tag values).
     */
    private fun readQuotedString(): String = buildString {
        while (true) {
            if (nextChar == -1) throw PgnParseExceptionUnexpectedEndOfFile("Unterminated string at $line:$column")
            when (val char = readChar()) {
                '"' -> break
                '\\' -> {
                    append(char)
                    if (nextChar == '"'.code || nextChar == '\\'.code) append(readChar())
                }
                else -> append(char)
            }
        }
    }

    private fun isDelimiter(char: Char): Boolean = char in DELIMITERS

    private companion object {
        const val DELIMITERS = "[](){}<>.\";\$"

        val RESULTS = mapOf(
            SimpleGameResult.WHITE_WINS.pgnString to SimpleGameResult.WHITE_WINS,
            SimpleGameResult.BLACK_WINS.pgnString to SimpleGameResult.BLACK_WINS,
            SimpleGameResult.DRAW.pgnString to SimpleGameResult.DRAW,
            SimpleGameResult.OTHER.pgnString to SimpleGameResult.OTHER,
        )
    }
}
