/*
 * Unchecked exception that carries only a message string.
 */
package com.dorvolio.chessboard.history

class InvalidTreeHistoryIndex(msg: String) : RuntimeException(msg)
