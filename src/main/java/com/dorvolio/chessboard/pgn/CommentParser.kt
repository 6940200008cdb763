/*
 * Finds and strips bracketed metadata marked "[%hint" or "[%wrong" inside comment text.
 * getCommentPortionIndexes locates a marker case-insensitively and the first "]" after it.
 * parseCommentPortion returns the trimmed text between them, and removeCommentPortion cuts the
 * whole span, brackets included. Each call handles only a marker's first occurrence.
 */
package com.dorvolio.chessboard.pgn

private const val COMMENT_START_HINT = "[%hint"
private const val COMMENT_START_WRONG = "[%wrong"

/**
 * The exact start and end of the comment portion we want to get, if it exists.
 */
private fun getCommentPortionIndexes(text: String, commentStart: String): Pair<Int, Int>? {
    val startHintCommentIndex = text.indexOf(commentStart, ignoreCase = true)
    if (startHintCommentIndex == -1) {
        return null
    }

    val endHintCommentIndex = text.indexOf("]", startIndex = startHintCommentIndex, ignoreCase = true)
    if (endHintCommentIndex == -1) {
        return null
    }

    return startHintCommentIndex to endHintCommentIndex
}

fun String.getHintComment(): String {
    return parseCommentPortion(this, COMMENT_START_HINT)
}

fun String.getRegularComment(): String {
    return removeCommentPortion(
        removeCommentPortion(
            this,
            COMMENT_START_WRONG,
        ),
        COMMENT_START_HINT,
    ).trim()
}

fun String.getWrongComment(): String {
    return parseCommentPortion(this, COMMENT_START_WRONG)
}

private fun parseCommentPortion(text: String, commentStart: String): String {
    val (startIndex, endIndex) = getCommentPortionIndexes(text, commentStart) ?: return ""
    // Example: "a [%hint b5 ] c" has start 2 and end 12, so the slice is 8 until 12, " b5 ", which
    // trims to "b5".
    return text.slice(startIndex + commentStart.length until endIndex)
        .trim()
}

fun String.removeAllMetadata(): String {
    var tempText = this
    // Each pass cuts the first "[%" span and the loop stops once a pass changes nothing, which
    // also happens when a "[%" has no "]".
    while (true) {
        val iterationText = removeCommentPortion(tempText, "[%")
        if (iterationText == tempText) {
            return tempText.trim()
        }
        tempText = iterationText
    }
}

private fun removeCommentPortion(text: String, commentStart: String): String {
    val (startIndex, endIndex) = getCommentPortionIndexes(text, commentStart) ?: return text
    return text.removeRange(startIndex..endIndex)
}
