/*
 * Converts GlobalAction.CoachEngineInitialized to and from a JSON object with one optional
 * "logInDialogData" key, whose contents are left entirely to the LogInDialogData adapter that
 * Moshi provides.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoachEngine_Action_GlobalAction_CoachEngineInitializedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GlobalAction.CoachEngineInitialized>() {
    private val options: JsonReader.Options = JsonReader.Options.of("logInDialogData")

    private val nullableLogInDialogDataAdapter: JsonAdapter<LogInDialogData?> =
            moshi.adapter(LogInDialogData::class.java, emptySet(), "logInDialogData")

    override fun fromJson(reader: JsonReader): GlobalAction.CoachEngineInitialized {
        var logInDialogData: LogInDialogData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null or missing check: {}, {"logInDialogData":null} and an
                    // absent key all build the action with logInDialogData = null.
                    logInDialogData = nullableLogInDialogDataAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GlobalAction.CoachEngineInitialized(
                logInDialogData = logInDialogData
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlobalAction.CoachEngineInitialized?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logInDialogData")
        // A null logInDialogData is passed on as a JSON null; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableLogInDialogDataAdapter.toJson(writer, value_.logInDialogData)
        writer.endObject()
    }

    override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter").append('(')
                .append("CoachEngine.Action.GlobalAction.CoachEngineInitialized").append(')')
    }
}
