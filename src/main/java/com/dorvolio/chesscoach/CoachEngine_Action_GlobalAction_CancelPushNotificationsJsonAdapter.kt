/*
 * Converts GlobalAction.CancelPushNotifications to and from a JSON object whose "identifiers" key
 * holds an array of strings. The adapter is requested with a parameterized List<String> type, so
 * Moshi supplies a collection adapter that reads and writes each element as a string.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.CancelPushNotifications
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class CoachEngine_Action_GlobalAction_CancelPushNotificationsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancelPushNotifications>() {
    private val options: JsonReader.Options = JsonReader.Options.of("identifiers")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "identifiers")

    override fun fromJson(reader: JsonReader): CancelPushNotifications {
        var identifiers: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null array is rejected here, but an empty array [] is accepted and yields
                    // an empty list; only a null or an absent key fails.
                    identifiers = listOfStringAdapter.fromJson(reader) ?: throw
						        Util.unexpectedNull("identifiers", "identifiers", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CancelPushNotifications(
                identifiers = identifiers ?: throw Util.missingProperty("identifiers", "identifiers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CancelPushNotifications?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifiers")
        listOfStringAdapter.toJson(writer, value_.identifiers)
        writer.endObject()
    }

    /**
     * Capacity 77 is the exact length of the result: 21 characters for the prefix and opening
     * parenthesis, 55 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(77) {
        append("GeneratedJsonAdapter").append('(')
                .append("CoachEngine.Action.GlobalAction.CancelPushNotifications").append(')')
    }
}
