/*
 * Thrown when notation is unknown, ambiguous or not legal in the position.
 */
package com.dorvolio.chessboard.san

class SanConversionException(message: String) : Exception(message)
