/*
 * Converts a CoachEngine.Event.JsGameEvent.GameEndClosed to and from a JSON object whose only
 * known key is gameScreen. fromJson skips every other key and fails if gameScreen is absent or
 * null. toJson writes the single gameScreen key.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_GameEndClosedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.GameEndClosed>() {
    /**
     * With a single name in options, selectName returns 0 for gameScreen and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameScreen")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
            moshi.adapter<GameScreenMode>(GameScreenMode::class.java, emptySet(), "gameScreen")

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Event.JsGameEvent.GameEndClosed").append(')')
    }

    override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.GameEndClosed {
        reader.beginObject()
        var gameScreen: GameScreenMode? = null
        while (reader.hasNext()) {
            // Any extra keys are skipped, so {"gameScreen": …, "other": 1} still parses, while {}
            // reaches the missingProperty check.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameScreen = this.gameScreenModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameScreen", "gameScreen", reader)
                }
            }
        }
        reader.endObject()
        // Reached only when no gameScreen key was present. A present but null gameScreen has
        // already thrown unexpectedNull inside the loop.
        if (gameScreen == null) {
            throw Util.missingProperty("gameScreen", "gameScreen", reader)
        }
        return CoachEngine.Event.JsGameEvent.GameEndClosed(gameScreen)
    }

    /**
     * A null event throws a NullPointerException; nullSafe() is the way to write JSON null here.
     */
    override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.GameEndClosed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameScreen")
        this.gameScreenModeAdapter.toJson(writer, value_.gameScreen)
        writer.endObject()
    }
}
