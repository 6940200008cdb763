/*
 * Keeps finished games in one PGN file in the app's private files directory, and shares that file
 * with other apps through a FileProvider URI.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

public class AndroidGamesHistory(private val context: Context) : GamesHistory {

    companion object {
        private const val PGNS_FILE_NAME = "dr_wolf_games.pgn"
    }

    override val gamesHistoryUri: Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", File(context.filesDir, PGNS_FILE_NAME))

    override fun saveGame(pgn: String) {
        // A blank line follows each game, so the games stay apart as the file grows.
        val content = "$pgn\n\n"
        val file = File(context.filesDir, PGNS_FILE_NAME)
        // Append mode adds to the file and creates it if it is absent.
        FileOutputStream(file, true).use {
            it.write(content.toByteArray())
        }
    }

    override fun clearHistory() {
        val file = File(context.filesDir, PGNS_FILE_NAME)
        file.delete()
    }
}
