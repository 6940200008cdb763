package com.dorvolio.chesscoach

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Serves the coaches' bundled share cards through the app's FileProvider, from a copy in
 * `filesDir`.
 */
internal object ShareCards {
  /**
   * A `content://` URI for [coachId]'s share card; `null` for an unknown coach or when the card
   * cannot be prepared. The copy of a coach's card always has the same file name.
   */
  fun uriFor(context: Context, coachId: String?): Uri? {
    // A null or unknown id returns before any file is touched.
    val coach = Coach.getByIdOrNull(coachId) ?: return null
    val destination = File(context.filesDir, "share_card_${coach.id}.jpg")
    // Copy to a temporary file first, then rename it into place.
    val scratch = File(context.filesDir, "share_card_${coach.id}.jpg.part")
    try {
      context.resources.openRawResource(coach.shareCardRes).use { input ->
        scratch.outputStream().use(input::copyTo)
      }
      // Renaming only after the copy stream is closed means a failed copy leaves any earlier card
      // in place, never a partial one.
      if (!scratch.renameTo(destination)) {
        throw IOException("Could not move ${scratch.name} to ${destination.name}")
      }
    } catch (e: IOException) {
      // Any IOException, including a failed rename, is logged and turned into null.
      Timber.w(e, "Could not prepare the share card for %s", coachId)
      return null
    }
    return FileProvider.getUriForFile(context, "${context.packageName}.provider", destination)
  }
}
