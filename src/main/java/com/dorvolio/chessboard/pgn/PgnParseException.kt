package com.dorvolio.chessboard.pgn

/**
 * Thrown when a PGN text, or a move in it, cannot be read.
 */
open class PgnParseException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)

    companion object {
        /**
         * The end of the input gives [PgnParseExceptionUnexpectedEndOfFile], which a caller may
         * answer by adding the missing termination.
         */
        fun unexpectedTokenException(token: PgnToken): PgnParseException =
            if (token is EndOfFile) {
                PgnParseExceptionUnexpectedEndOfFile("Unexpected end of file at ${token.line}:${token.column}")
            } else {
                PgnParseException("Unexpected token $token")
            }
    }
}
