/*
 * Converts a ChoiceRequestV2 to and from a JSON object whose only field is a required "buttons"
 * array. The list is read and written by a List<DialogButton> adapter, which is fetched from the
 * Moshi instance once, at construction. fromJson scans the object's names and stores the buttons
 * value. It skips every other name, then checks that buttons was actually seen. toJson always
 * writes the single key and refuses a null object.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.ChoiceRequestV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CoachEngine_Action_GameAction_ChoiceRequestV2JsonAdapter(moshi: Moshi) :
        JsonAdapter<ChoiceRequestV2>() {

    /**
     * selectName matches the next key against this table, returning 0 for "buttons" and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buttons")

    /**
     * The element type has to be given as a parameterized List type because Kotlin's
     * List::class.java alone loses the DialogButton argument; "buttons" is the field name reported
     * if the lookup fails.
     */
    private val listOfDialogButtonAdapter: JsonAdapter<List<DialogButton>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DialogButton::class.java),
                          emptySet(),
                          "buttons")

    override fun fromJson(reader: JsonReader): ChoiceRequestV2 {
        // Null here means "key not seen yet"; if "buttons" appears twice, the later value
        // overwrites the earlier one.
        var buttons: List<DialogButton>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with an unexpected-null error, so
                    // {"buttons":null} is rejected differently from an object with no key.
                    buttons = listOfDialogButtonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buttons",
                                                         "buttons",
                                                         reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value must be consumed, otherwise the next
                    // hasNext/selectName call would start in the middle of the skipped value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so {} fails here with a missing-property error rather than
        // partway through reading.
        return ChoiceRequestV2(buttons = buttons ?: throw Util.missingProperty("buttons",
                                                                                   "buttons",
                                                                                   reader))
    }

    override fun toJson(writer: JsonWriter, value: ChoiceRequestV2?) {
        if (value == null) {
            // Null objects are rejected outright; a caller that must write null wraps this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttons")
        listOfDialogButtonAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    /**
     * The capacity 67 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 45 for
     * the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(67) {
            append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.ChoiceRequestV2").append(')')
        }
}
