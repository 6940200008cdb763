/*
 * Converts a CoachEngine.Event.JsGameEvent.InputResponse to and from a JSON object with
 * gameScreen, input and questionTag, all three required and non-null. fromJson reads the keys in
 * any order into nullable locals, skipping unknown ones, and checks after endObject that none is
 * missing. toJson writes the three keys under the same names, so its output parses back through
 * fromJson.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_InputResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.InputResponse>() {
    /**
     * The index of each name picks the when branch in fromJson: 0 is gameScreen, 1 is input and 2
     * is questionTag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "input", "questionTag")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
            moshi.adapter<GameScreenMode>(GameScreenMode::class.java, emptySet(), "gameScreen")

    /**
     * Shared by input and questionTag; both are non-nullable strings, so each use adds the same
     * null check.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "input")

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Event.JsGameEvent.InputResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.InputResponse {
        reader.beginObject()
        var gameScreen: GameScreenMode? = null
        var input: String? = null
        var questionTag: String? = null
        while (reader.hasNext()) {
            // Unlisted keys return -1 and are skipped with their values. A key that appears twice
            // keeps its later value.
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
                    input = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("input", "input", reader)
                }
                2 -> {
                    // questionTag is non-nullable like input, so a JSON null here throws at once.
                    // An empty string is still a value and passes.
                    questionTag = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionTag",
                        "questionTag", reader)
                }
            }
        }
        reader.endObject()
        // Required fields are checked in the order gameScreen, input, questionTag, and only the
        // first missing one is named. For example, an object holding only questionTag fails on
        // gameScreen.
        if (gameScreen == null) {
            throw Util.missingProperty("gameScreen", "gameScreen", reader)
        } else if (input == null) {
            throw Util.missingProperty("input", "input", reader)
        } else if (questionTag == null) {
            throw Util.missingProperty("questionTag", "questionTag", reader)
        }
        return CoachEngine.Event.JsGameEvent.InputResponse(gameScreen, input, questionTag)
    }

    /**
     * Throws on a null event; nullSafe() is the wrapper for writing JSON null. All three
     * properties are non-nullable, so each written object has all three keys.
     */
    override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.InputResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameScreen")
        this.gameScreenModeAdapter.toJson(writer, value_.gameScreen)
        writer.name("input")
        this.stringAdapter.toJson(writer, value_.input)
        writer.name("questionTag")
        this.stringAdapter.toJson(writer, value_.questionTag)
        writer.endObject()
    }
}
