/*
 * Options and ordered command lines that the requests' uciRequest methods return.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

data class UciRequest(
    val uciOptions: Map<String, Any?>,
    val uciCommands: List<String>,
)
