/*
 * Maps a CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseSpeech to and from a two-key JSON
 * object, gameScreen and id. fromJson fills two nullable locals while scanning the keys, in any
 * order, and builds the event only once both are present. toJson emits the same two keys, so its
 * output is accepted by fromJson.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_FinishedProcessingPhraseSpeechJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseSpeech>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "id")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
            moshi.adapter<GameScreenMode>(GameScreenMode::class.java, emptySet(), "gameScreen")

    /**
     * Uses the primitive int type because id is a non-nullable Int. A JSON null for id is
     * rejected, either by this adapter or by the unexpectedNull check below.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")


    override fun toString(): String = buildString(82) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseSpeech").append(')')
    }

    override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseSpeech {
        reader.beginObject()
        var gameScreen: GameScreenMode? = null
        var id: Int? = null
        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped together with their values. Key order in
            // the JSON does not matter, because each branch only assigns a local.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameScreen = this.gameScreenModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameScreen",
                        "gameScreen", reader)
                }
                1 -> {
                    // The local is Int? only so that the later check can tell "not seen yet" apart
                    // from a real value; an id of 0 is a valid value and passes.
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        // Missing fields are reported one at a time, gameScreen before id. For example, {"id": 3}
        // fails on gameScreen.
        if (gameScreen == null) {
            throw Util.missingProperty("gameScreen", "gameScreen", reader)
        } else if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseSpeech(gameScreen, id)
    }

    /**
     * Refuses a null event with a NullPointerException rather than writing JSON null; wrapping the
     * adapter with nullSafe() handles null events.
     */
    override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseSpeech?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameScreen")
        this.gameScreenModeAdapter.toJson(writer, value_.gameScreen)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
