/*
 * Converts a ChoiceResponseV2 to and from a JSON object with two required fields, "gameScreen" and
 * "action", and one optional string, "parameters". fromJson routes each recognised key to its
 * adapter and skips the rest. It then demands the two required values while leaving "parameters"
 * null when it is absent or null. toJson writes all three keys in a fixed order and refuses a null
 * object.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGameEvent.ChoiceResponseV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Event_JsGameEvent_ChoiceResponseV2JsonAdapter(moshi: Moshi) :
        JsonAdapter<ChoiceResponseV2>() {

    /**
     * selectName yields 0 for "gameScreen", 1 for "action", 2 for "parameters" and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameScreen", "action",
            "parameters")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
            moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "action")

    /**
     * This is the same String type as stringAdapter but typed nullable, so a JSON null is returned
     * as null instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "parameters")

    override fun fromJson(reader: JsonReader): ChoiceResponseV2 {
        var gameScreen: GameScreenMode? = null
        var action: String? = null
        // Stays null both when the key is missing and when its value is JSON null; the result
        // cannot tell these apart.
        var parameters: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gameScreen = gameScreenModeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gameScreen", "gameScreen", reader)
                }
                1 -> {
                    // Unlike "parameters", a null "action" is an error even though both are
                    // strings.
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                            "action", reader)
                }
                // No null check: {"parameters":null} simply leaves parameters null.
                2 -> parameters = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // gameScreen is checked before action, so an empty object reports gameScreen as missing.
        return ChoiceResponseV2(gameScreen = gameScreen ?: throw Util.missingProperty("gameScreen",
                "gameScreen", reader), action = action ?: throw Util.missingProperty("action",
                "action", reader), parameters = parameters)
    }

    override fun toJson(writer: JsonWriter, value: ChoiceResponseV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameScreen")
        gameScreenModeAdapter.toJson(writer, value.gameScreen)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("parameters")
        // The name is always written, but when parameters is null, whether the pair reaches the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.parameters)
        writer.endObject()
    }

    /**
     * The length is 68, from 21 + 46 characters of type name + 1.
     */
    override fun toString(): String = buildString(68) {
            append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGameEvent.ChoiceResponseV2").append(')')
        }
}
