/*
 * Reads and writes a CoachEngine.Event.JsGameEvent.ChoiceResponse as a JSON object with the keys
 * gameScreen, action and parameters. fromJson collects the values into locals while scanning the
 * keys, then requires gameScreen and action and lets parameters default to null. toJson writes the
 * same three keys, so the two methods round-trip.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_ChoiceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.ChoiceResponse>() {
    /**
     * The order matters: index 0, 1 and 2 select the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "action", "parameters")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
            moshi.adapter<GameScreenMode>(GameScreenMode::class.java, emptySet(), "gameScreen")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "action")

    /**
     * Separate from stringAdapter because parameters may be null while action may not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "parameters")

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Event.JsGameEvent.ChoiceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.ChoiceResponse {
        reader.beginObject()
        var gameScreen: GameScreenMode? = null
        var action: String? = null
        var parameters: String? = null
        while (reader.hasNext()) {
            // A key outside options yields -1, and both its name and value are skipped. Any key
            // can therefore be added on the sending side without breaking this reader.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present-but-null gameScreen or action throws here, before the rest of the
                    // object is read.
                    gameScreen = this.gameScreenModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameScreen", "gameScreen", reader)
                }
                1 -> {
                    action = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                }
                2 -> {
                    // No null check: both a JSON null and an absent parameters key give null.
                    parameters = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // gameScreen is checked first, so an empty object {} is reported as missing gameScreen
        // even though action is missing too.
        if (gameScreen == null) {
            throw Util.missingProperty("gameScreen", "gameScreen", reader)
        } else if (action == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        return CoachEngine.Event.JsGameEvent.ChoiceResponse(gameScreen, action, parameters)
    }

    /**
     * A null value throws a NullPointerException; nullSafe() is the wrapper for writing JSON null.
     * A null parameters value still goes through nullableStringAdapter, and the writer's
     * serializeNulls setting decides whether it shows up.
     */
    override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.ChoiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameScreen")
        this.gameScreenModeAdapter.toJson(writer, value_.gameScreen)
        writer.name("action")
        this.stringAdapter.toJson(writer, value_.action)
        writer.name("parameters")
        this.nullableStringAdapter.toJson(writer, value_.parameters)
        writer.endObject()
    }
}
