/*
 * Converts ButtonData to and from a JSON object with the keys tapEventId and icon. Each value goes
 * through the adapter Moshi supplies for its type. Reading accepts the keys in any order and
 * requires both; writing always emits both.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButtonData>() {
    /**
     * The order of these keys fixes the indices that selectName returns: 0 for tapEventId, 1 for
     * icon, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tapEventId", "icon")
    private val userInterfaceEventTypeAdapter: JsonAdapter<UserInterfaceEventType> =
            moshi.adapter(UserInterfaceEventType::class.java, emptySet(), "tapEventId")
    private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(), "icon")
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(ButtonData)") }

    override fun fromJson(reader: JsonReader): ButtonData {
        reader.beginObject()
        var tapEventId: UserInterfaceEventType? = null
        var icon: Icon? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a known key throws at once. A repeated key overwrites the
                // earlier value.
                0 -> tapEventId = userInterfaceEventTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tapEventId",
                        "tapEventId", reader)
                1 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
            }
        }
        reader.endObject()
        // A key never seen leaves its variable null, which throws a missing-property error naming
        // that key.
        return ButtonData((tapEventId ?: throw Util.missingProperty("tapEventId", "tapEventId", reader)), icon ?:
                throw Util.missingProperty("icon", "icon", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ButtonData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tapEventId")
        userInterfaceEventTypeAdapter.toJson(writer, value_.tapEventId)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
