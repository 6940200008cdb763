/*
 * Contract for saving games as PGN text, exposing them by Uri, and clearing them.
 */
package com.dorvolio.chesscoach

import android.net.Uri

interface GamesHistory {

    val gamesHistoryUri: Uri

    fun saveGame(pgn: String)

    fun clearHistory()
}
