/*
 * Splits an engine output line at its first space into a command and its data; with no space, both
 * return the whole line.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

internal class ChessEngineLine(val str: String) {

    fun command(): String = str.substringBefore(' ', missingDelimiterValue = str)

    fun data(): String = str.substringAfter(' ', missingDelimiterValue = str)
}
