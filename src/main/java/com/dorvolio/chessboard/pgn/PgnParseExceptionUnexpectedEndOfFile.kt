package com.dorvolio.chessboard.pgn

/**
 * Indicates that the input reached its end unexpectedly.
 */
internal class PgnParseExceptionUnexpectedEndOfFile(message: String) : PgnParseException(message)
