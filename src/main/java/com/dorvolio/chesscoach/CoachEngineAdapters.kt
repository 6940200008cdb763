/*
 * Moshi adapters for coach engine types. A CoachEngineState is written as its data string, and a
 * ShowcaseState becomes ShowcaseData written by the ShowcaseData adapter that Moshi passes in.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object CoachEngineAdapters {
    @ToJson
    fun writeCoachEngineState(state: CoachEngineState): String {
        return state.data
    }

    @ToJson
    fun writeShowcase(writer: JsonWriter, value: ShowcaseState, showcaseDataAdapter: JsonAdapter<ShowcaseData>) {
        showcaseDataAdapter.toJson(writer, value.toShowcaseData())
    }

    @FromJson
    fun readShowcase(reader: JsonReader, showcaseDataAdapter: JsonAdapter<ShowcaseData>): ShowcaseState? {
        // Yields null when the delegate reads null.
        return showcaseDataAdapter.fromJson(reader)?.showcaseState
    }
}
