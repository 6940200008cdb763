/*
 * Copies a string under a label; ClipboardManagerImpl is the Android implementation.
 */
package com.dorvolio.chesscoach

interface ClipboardManagerInterface {

    fun copyToClipboard(label: String, string: String)
}
