/*
 * Writes timing entries as debug logs under the PERFMATTERS tag and turns the metadata map into
 * JSON with Moshi.
 */
package com.dorvolio.chesscoach.perfmatters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import timber.log.Timber

class TimberPerfLogger(moshi: Moshi) : PerfLogger {
    private val jsonAdapter: JsonAdapter<Any> by lazy { moshi.adapter(Any::class.java) }

    override fun logPerformance(action: String, metadata: Map<String, Any?>, elapsedTimeMs: Long) {
        Timber.tag("PERFMATTERS")
            .d("${"${elapsedTimeMs}ms".padEnd(8)} ${action.padEnd(24)} ${jsonAdapter.toJson(metadata)}")
    }
}
