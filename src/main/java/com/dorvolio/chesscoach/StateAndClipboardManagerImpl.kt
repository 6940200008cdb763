/*
 * Loading takes the text of the first clip item and writes it over a fixed file in the cache
 * directory. It then returns what DatabaseManager.readAllDataFrom reads from that path. Saving
 * replaces the primary clip with a plain-text clip labeled "state".
 */
package com.dorvolio.chesscoach

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.dorvolio.chesscoach.database.DatabaseManager
import java.io.File

/**
 * The coach's state travels through the clipboard as text; a loaded state is read the way the
 * database reads a state file.
 */
class StateAndClipboardManagerImpl(
    private val context: Context,
    private val databaseManager: DatabaseManager,
) : StateAndClipboardManager {

    /**
     * Fetched on first use, not when the object is built.
     */
    private val clipboardManager: ClipboardManager by lazy { context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    override fun loadStateFromClipboard(): Map<String, List<DatabaseDocument>> {
        // If there is no clip, or the first item has no text, this throws IllegalStateException
        // instead of reading an empty file.
        val text = clipboardManager.primaryClip?.getItemAt(0)?.text
            ?: throw IllegalStateException("The clipboard holds no text")
        val file = File(context.cacheDir, CLIPBOARD_STATE_FILE_NAME)
        // The same file name is reused, so each load overwrites the text of the previous one.
        file.writeText(text.toString())
        return databaseManager.readAllDataFrom(file.path)
    }

    override fun saveStateToClipboard(stateString: String) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(CLIPBOARD_LABEL, stateString))
    }

    private companion object {
        const val CLIPBOARD_LABEL = "state"
        const val CLIPBOARD_STATE_FILE_NAME = "clipboard_state.json"
    }
}
