/*
 * Serializes a CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseTranslation as a JSON object
 * with gameScreen and id, and parses it back. Parsing gathers both values in a single pass over
 * the keys and builds the event after endObject, once neither value is missing. Writing emits the
 * same keys, so the output is valid input for fromJson.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_FinishedProcessingPhraseTranslationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseTranslation>() {
    /**
     * gameScreen has index 0 and id has index 1; these indices are what the when branches in
     * fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "id")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
            moshi.adapter<GameScreenMode>(GameScreenMode::class.java, emptySet(), "gameScreen")

    /**
     * Built for the primitive int type since id is non-nullable. Parsing goes through the
     * JsonReader, so a value that is not a JSON number is rejected rather than converted.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun toString(): String = buildString(87) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseTranslation").append(')')
    }


    override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseTranslation {
        reader.beginObject()
        var gameScreen: GameScreenMode? = null
        var id: Int? = null
        while (reader.hasNext()) {
            // -1 marks any unlisted key; skipName and skipValue drop it so the reader stays
            // positioned at the next key. A repeated gameScreen or id key keeps the last value
            // read.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameScreen = this.gameScreenModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameScreen", "gameScreen", reader)
                }
                1 -> {
                    // A JSON null for id throws unexpectedNull immediately; an absent id is left
                    // for the missingProperty check after the loop.
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        // Both fields are required. gameScreen is checked before id, so when both are absent only
        // gameScreen is named in the error.
        if (gameScreen == null) {
            throw Util.missingProperty("gameScreen", "gameScreen", reader)
        } else if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseTranslation(gameScreen, id)
    }

    /**
     * Throws on a null event; nullSafe() is needed to write JSON null. Both fields are
     * non-nullable, so each written object has exactly these two keys.
     */
    override fun toJson(writer: JsonWriter,
                        value_: CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseTranslation?) {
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
