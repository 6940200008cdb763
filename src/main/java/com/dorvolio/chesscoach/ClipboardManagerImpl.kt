/*
 * Copies labelled plain text to the Android system clipboard for ClipboardManagerInterface
 * callers.
 */
package com.dorvolio.chesscoach

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardManagerImpl(
    val context: Context
) : ClipboardManagerInterface {

    /**
     * Resolved on the first copy, so constructing this class does not touch the system service.
     */
    private val clipboardManager: ClipboardManager by lazy { context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    override fun copyToClipboard(label: String, string: String) {
        val clip = ClipData.newPlainText(label, string)
        clipboardManager.setPrimaryClip(clip)
    }
}
