/*
 * Integer codes that PgnNag.symbolToNag returns: -1 marks an annotation to skip, and 1 to 6 are
 * the six move-quality symbols.
 */
package com.dorvolio.chessboard.pgn

internal const val NAG_IGNORED = -1
internal const val NAG_SINGLE_EXCLAMATION = 1
internal const val NAG_SINGLE_QUESTIONMARK = 2
internal const val NAG_DOUBLE_EXCLAMATION = 3
internal const val NAG_DOUBLE_QUESTIONMARK = 4
internal const val NAG_EXCLAMATION_QUESTIONMARK = 5
internal const val NAG_QUESTIONMARK_EXCLAMATION = 6
