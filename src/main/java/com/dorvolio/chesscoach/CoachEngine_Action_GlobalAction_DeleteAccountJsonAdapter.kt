/*
 * Converts GlobalAction.DeleteAccount to and from a JSON object that carries an AuthData under
 * "data", as in {"data":{...}}. The nested object is read and written by the AuthData adapter
 * taken from Moshi.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CoachEngine_Action_GlobalAction_DeleteAccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GlobalAction.DeleteAccount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val authDataAdapter: JsonAdapter<AuthData> = moshi.adapter(AuthData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GlobalAction.DeleteAccount {
        var data: AuthData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // data is required: a JSON null throws here and an absent key throws after
                    // endObject, and each error reports the property as data_ with the JSON name
                    // data.
                    data = authDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GlobalAction.DeleteAccount(
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlobalAction.DeleteAccount?) {
        // Writing a null action directly throws; callers that may hold null need the nullSafe()
        // wrapper named in the message, which writes a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        authDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter").append('(').append("CoachEngine.Action.GlobalAction.DeleteAccount")
                .append(')')
    }
}
