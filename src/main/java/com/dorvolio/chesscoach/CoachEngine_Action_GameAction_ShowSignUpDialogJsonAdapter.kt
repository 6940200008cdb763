/*
 * Converts a ShowSignUpDialog to and from a JSON object with three required fields: a
 * LogInDialogData, a boolean and a UserInterfaceEventType. Each field has its own adapter, fetched
 * from Moshi once and reused for every read and write. fromJson fills nullable holders in whatever
 * order the keys arrive, skipping unknown keys. It then builds the object, throwing if any holder
 * is still null. toJson writes the three keys in a fixed order and rejects a null object.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GameAction.ShowSignUpDialog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CoachEngine_Action_GameAction_ShowSignUpDialogJsonAdapter(moshi: Moshi) :
        JsonAdapter<ShowSignUpDialog>() {

    /**
     * The index of each name in this table is the branch number used in fromJson's when: 0, 1 and
     * 2 in the order listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logInDialogData",
                                                                    "isDismissible",
                                                                    "userInterfaceEventIdOnCancel")

    private val logInDialogDataAdapter: JsonAdapter<LogInDialogData> =
            moshi.adapter(LogInDialogData::class.java, emptySet(), "logInDialogData")

    /**
     * The string "isDismissible" only labels errors from this adapter lookup; the adapter itself
     * is not tied to that key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isDismissible")

    private val userInterfaceEventTypeAdapter: JsonAdapter<UserInterfaceEventType> =
            moshi.adapter(UserInterfaceEventType::class.java,
                          emptySet(),
                          "userInterfaceEventIdOnCancel")

    override fun fromJson(reader: JsonReader): ShowSignUpDialog {
        var logInDialogData: LogInDialogData? = null
        // A nullable holder is used even for the boolean so that "absent" can be told apart from
        // false.
        var isDismissible: Boolean? = null
        var userInterfaceEventIdOnCancel: UserInterfaceEventType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this key throws at once instead of leaving the holder unset.
                    logInDialogData = logInDialogDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("logInDialogData",
                                                         "logInDialogData",
                                                         reader)
                }
                1 -> {
                    // Here too, an explicit null throws unexpectedNull rather than defaulting to
                    // false or true.
                    isDismissible = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isDismissible",
                                                         "isDismissible",
                                                         reader)
                }
                2 -> {
                    // A null enum value is treated the same way; a name that the enum adapter does
                    // not know fails inside that adapter, not here.
                    userInterfaceEventIdOnCancel = userInterfaceEventTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userInterfaceEventIdOnCancel",
                                                         "userInterfaceEventIdOnCancel",
                                                         reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and the value together keeps the reader aligned on the
                    // next key, so fields the model lacks are ignored without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run in argument order, so with both logInDialogData and
        // isDismissible absent the error names logInDialogData.
        return ShowSignUpDialog(logInDialogData = logInDialogData ?:
                throw Util.missingProperty("logInDialogData", "logInDialogData", reader),
                isDismissible = isDismissible ?:
                throw Util.missingProperty("isDismissible", "isDismissible", reader),
                userInterfaceEventIdOnCancel = userInterfaceEventIdOnCancel ?:
                throw Util.missingProperty("userInterfaceEventIdOnCancel",
                                               "userInterfaceEventIdOnCancel",
                                               reader))
    }

    override fun toJson(writer: JsonWriter, value: ShowSignUpDialog?) {
        if (value == null) {
            // Writing null needs the nullSafe() wrapper; this method assumes a real object.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always emitted in this order, whatever order they had when read.
        writer.beginObject()
        writer.name("logInDialogData")
        logInDialogDataAdapter.toJson(writer, value.logInDialogData)
        writer.name("isDismissible")
        booleanAdapter.toJson(writer, value.isDismissible)
        writer.name("userInterfaceEventIdOnCancel")
        userInterfaceEventTypeAdapter.toJson(writer, value.userInterfaceEventIdOnCancel)
        writer.endObject()
    }

    /**
     * 68 = 21 for "GeneratedJsonAdapter(" + 46 for the type name + 1 for ')', so the builder never
     * grows.
     */
    override fun toString(): String = buildString(68) {
            append("GeneratedJsonAdapter(").append("CoachEngine.Action.GameAction.ShowSignUpDialog").append(')')
        }
}
