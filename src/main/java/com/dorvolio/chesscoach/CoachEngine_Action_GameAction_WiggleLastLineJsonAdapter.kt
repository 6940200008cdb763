/*
 * Converts a GameAction.WiggleLastLine to and from a JSON object with the keys "id" and
 * "triggeredByUIEvent". Reading stores each value in a local as its key appears and builds the
 * action only after the closing brace, so key order does not matter. Writing emits both keys in a
 * fixed order. Both directions use the same two delegate adapters, which the constructor fetches
 * once from the supplied Moshi.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CoachEngine_Action_GameAction_WiggleLastLineJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameAction.WiggleLastLine>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "triggeredByUIEvent")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val nullableUserInterfaceEventTypeAdapter: JsonAdapter<UserInterfaceEventType?> =
            moshi.adapter(UserInterfaceEventType::class.java, emptySet(), "triggeredByUIEvent")

    override fun fromJson(reader: JsonReader): GameAction.WiggleLastLine {
        var id: Long? = null
        var triggeredByUIEvent: UserInterfaceEventType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id throws here, while an absent id throws after the loop; if
                    // "id" appears twice, the later value wins.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // Both null and absence leave this field null, so it gets no missing-property
                    // check.
                    triggeredByUIEvent = nullableUserInterfaceEventTypeAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameAction.WiggleLastLine(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                triggeredByUIEvent = triggeredByUIEvent
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameAction.WiggleLastLine?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("triggeredByUIEvent")
        nullableUserInterfaceEventTypeAdapter.toJson(writer, value_.triggeredByUIEvent)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Action.GameAction.WiggleLastLine").append(')')
    }
}
