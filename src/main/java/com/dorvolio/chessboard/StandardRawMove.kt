/*
 * Common base for moves fixed to the STANDARD variant.
 */
package com.dorvolio.chessboard

sealed class StandardRawMove : RawMove(Variant.STANDARD)
