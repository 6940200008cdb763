package com.dorvolio.chessboard.vm.history

import com.dorvolio.chessboard.history.TreeHistoryIndex

/**
 * True when the index ends in "-0", which marks the first move of a variation line.
 */
private fun isFirstMoveInLine(index: String): Boolean {
    return index.endsWith("-0")
}

fun TreeHistoryIndex.moveBefore(): TreeHistoryIndex {
    // A plain number is a main-line index; any index that does not parse, such as one with "_" or
    // "-", gives -1.
    val levelUpIndex = try { Integer.parseInt(index) } catch (e: NumberFormatException) { -1 }
    if (levelUpIndex > 0) {
        return TreeHistoryIndex((levelUpIndex - 1).toString())
    } else if (levelUpIndex == 0) {
        // Index "0" has no move before it, so it stays.
        return this
    }
    if (isFirstMoveInLine(index)) {
        return subtractFromPrevIndex()
    } else {
        // For example, "4_2-3" becomes "4_2-2".
        val nextIndex = index.substringBeforeLast("-") + "-" +
                (Integer.parseInt(index.substringAfterLast("-")) - 1)
        return TreeHistoryIndex(nextIndex)
    }
}

// Leaves lines that start at their first move until a move before them can be found
private fun TreeHistoryIndex.subtractFromPrevIndex(): TreeHistoryIndex {
    // For example, "4_2-3_1-0" strips to "4_2-3" and then steps to "4_2-2", and "5_0-0" becomes "4".
    var result = index.substringBeforeLast("_")
    var found = false
    // If stripping empties the string, the result is an index with empty text.
    while (!found && result.isNotEmpty()) {
        if (!result.contains("_")) {
            result = if (Integer.parseInt(result) != 0) {
                (Integer.parseInt(result) - 1).toString()
            } else {
                result
            }
            found = true
        } else {
            if (isFirstMoveInLine(result)) {
                result = result.substringBeforeLast("_")
            } else {
                result = result.substringBeforeLast("-") + "-" +
                        (Integer.parseInt(result.substringAfterLast("-")) - 1)
                found = true
            }
        }
    }
    return TreeHistoryIndex(result)
}
