/*
 * Converts ChangeBoardStyle to and from a JSON object with one required member, "style". Its value
 * is read and written by whatever adapter the given Moshi supplies for BoardStyle, and other keys
 * are skipped when reading.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent.ChangeBoardStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CoachEngine_Event_JsGlobalEvent_ChangeBoardStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeBoardStyle>() {

    /**
     * With a single option, selectName yields 0 for "style" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style")

    private val boardStyleAdapter: JsonAdapter<BoardStyle> =
        moshi.adapter(BoardStyle::class.java, emptySet(), "style")

    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(CoachEngine.Event.JsGlobalEvent.ChangeBoardStyle)")
    }

    override fun fromJson(reader: JsonReader): ChangeBoardStyle {
        var style: BoardStyle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Whatever the BoardStyle adapter returns is used as is, and a null result,
                    // such as for an explicit JSON null, makes reading fail here.
                    style = boardStyleAdapter.fromJson(reader) ?: throw
                            unexpectedNull("style", "style", reader)
                }
            }
        }
        reader.endObject()
        // If "style" is absent from the object, as in {}, reading fails here only after the
        // closing brace has been consumed.
        return ChangeBoardStyle(
            style = style ?: throw missingProperty("style", "style", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChangeBoardStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("style")
        boardStyleAdapter.toJson(writer, value_.style)
        writer.endObject()
    }
}
