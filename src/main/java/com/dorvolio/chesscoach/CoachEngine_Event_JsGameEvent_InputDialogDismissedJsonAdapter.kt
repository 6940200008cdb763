/*
 * Reads and writes a CoachEngine.Event.JsGameEvent.InputDialogDismissed as a JSON object carrying
 * just gameScreen. During parsing every other key is skipped, and the event is built once the
 * object closes with gameScreen present and non-null. Writing produces the one-key object that
 * parsing expects.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoachEngine_Event_JsGameEvent_InputDialogDismissedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGameEvent.InputDialogDismissed>() {
    /**
     * gameScreen is the only recognized key, so it is index 0 and everything else maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameScreen")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> = moshi.adapter<GameScreenMode>(
            GameScreenMode::class.java, emptySet(), "gameScreen")

    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Event.JsGameEvent.InputDialogDismissed").append(')')
    }

    override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGameEvent.InputDialogDismissed {
        reader.beginObject()
        var gameScreen: GameScreenMode? = null
        while (reader.hasNext()) {
            // The loop reads until the object has no more keys, skipping unknown ones. The last
            // gameScreen seen wins if the key repeats.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameScreen = this.gameScreenModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameScreen",
                        "gameScreen", reader)
                }
            }
        }
        reader.endObject()
        // An object with no gameScreen key fails here with missingProperty; a null value for it
        // has already failed inside the loop.
        if (gameScreen == null) {
            throw Util.missingProperty("gameScreen", "gameScreen", reader)
        }
        return CoachEngine.Event.JsGameEvent.InputDialogDismissed(gameScreen)
    }

    /**
     * Throws on a null event instead of writing JSON null; callers use nullSafe() for that.
     * Otherwise it writes exactly one key.
     */
    override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGameEvent.InputDialogDismissed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameScreen")
        this.gameScreenModeAdapter.toJson(writer, value_.gameScreen)
        writer.endObject()
    }
}
