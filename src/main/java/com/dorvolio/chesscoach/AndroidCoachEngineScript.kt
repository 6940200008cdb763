/*
 * Reads the bundled raw script resource in full as UTF-8 text, reports its encoded byte size to
 * analytics, and returns the text. Each call reads the resource again.
 */
package com.dorvolio.chesscoach

import android.content.Context
import okio.buffer
import okio.source

public class AndroidCoachEngineScript(private val context: Context, private val analytics: Analytics) : CoachEngineScript {
    override fun get(): String {
        val content = context.resources.openRawResource(R.raw.bundle).source().buffer().use {
            it.readUtf8()
        }
        analytics.onScriptedCoachEngineFileSize(content.toByteArray().size)
        return content
    }
}
