/*
 * Converts a UserInterfaceEvent to and from a JSON object with two required members, "gameScreen"
 * and "id", and hands each value to the Moshi adapter for its type. Reading gathers both into
 * nullable locals in whatever order they arrive and builds the event only after the object closes.
 * Writing always emits both keys in a fixed order.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGameEvent.UserInterfaceEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CoachEngine_Event_JsGameEvent_UserInterfaceEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserInterfaceEvent>() {

    /**
     * Option indices must match the when branches in fromJson: 0 is "gameScreen" and 1 is "id".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameScreen",
        "id")

    private val gameScreenModeAdapter: JsonAdapter<GameScreenMode> =
        moshi.adapter(GameScreenMode::class.java, emptySet(), "gameScreen")

    private val userInterfaceEventTypeAdapter: JsonAdapter<UserInterfaceEventType> =
        moshi.adapter(UserInterfaceEventType::class.java, emptySet(), "id")

    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(CoachEngine.Event.JsGameEvent.UserInterfaceEvent)")
    }

    override fun fromJson(reader: JsonReader): UserInterfaceEvent {
        var gameScreen: GameScreenMode? = null
        var id: UserInterfaceEventType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed and ignored so the loop can go on, for
                    // example a "what" tag added by an enclosing polymorphic adapter.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null fails
                    // at once instead of being treated as absent.
                    gameScreen = gameScreenModeAdapter.fromJson(reader) ?: throw
                            unexpectedNull("gameScreen", "gameScreen", reader)
                }
                1 -> {
                    id = userInterfaceEventTypeAdapter.fromJson(reader) ?: throw
                            unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, so {"gameScreen": ...} without "id" fails after the
        // whole object has been read.
        return UserInterfaceEvent(
            gameScreen = gameScreen ?: throw missingProperty("gameScreen", "gameScreen", reader),
            id = id ?: throw missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UserInterfaceEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameScreen")
        gameScreenModeAdapter.toJson(writer, value_.gameScreen)
        writer.name("id")
        userInterfaceEventTypeAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
