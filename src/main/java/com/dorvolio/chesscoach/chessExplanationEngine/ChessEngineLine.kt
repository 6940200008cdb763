package com.dorvolio.chesscoach.chessExplanationEngine

/**
 * Splits at the first space. "info depth 12" gives command "info" and data "depth 12". With no
 * space, both return the whole line.
 */
internal class ChessEngineLine(private val line: String) {

    fun command(): String = line.substringBefore(' ', missingDelimiterValue = line)

    fun data(): String = line.substringAfter(' ', missingDelimiterValue = line)
}
