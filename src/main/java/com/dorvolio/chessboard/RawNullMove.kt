/*
 * Singleton null move, tagged with the custom variant and carrying no squares.
 */
package com.dorvolio.chessboard

object RawNullMove : RawMove(Variant.CUSTOM)
