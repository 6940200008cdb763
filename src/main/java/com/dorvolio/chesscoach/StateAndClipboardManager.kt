/*
 * Declares loading document lists by key from the clipboard, and saving a state string to it.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.database.DatabaseDocument

interface StateAndClipboardManager {

    fun loadStateFromClipboard(): Map<String, List<DatabaseDocument>>
    fun saveStateToClipboard(stateString: String)
}
