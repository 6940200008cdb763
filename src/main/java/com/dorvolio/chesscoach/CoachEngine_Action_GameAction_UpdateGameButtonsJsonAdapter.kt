/*
 * Reads and writes an UpdateGameButtons as a JSON object with one required "buttons" member,
 * passing the GameButtons value to the adapter Moshi supplies for that type.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.UpdateGameButtons
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CoachEngine_Action_GameAction_UpdateGameButtonsJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateGameButtons>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buttons")

    private val gameButtonsAdapter: JsonAdapter<GameButtons> = moshi.adapter(GameButtons::class.java,
        emptySet(), "buttons")

    /**
     * 69 = 21 for the prefix + 47 for the type name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.UpdateGameButtons")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): UpdateGameButtons {
        var buttons: GameButtons? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown members are skipped rather than rejected, so extra keys in the input do not
            // cause a failure, but a null "buttons" does.
            when (reader.selectName(options)) {
                0 -> {
                    buttons = gameButtonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttons",
                        "buttons", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the missing check, so the whole object has been
        // read even when construction then fails.
        reader.endObject()
        return UpdateGameButtons(
            buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UpdateGameButtons?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttons")
        gameButtonsAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }
}
