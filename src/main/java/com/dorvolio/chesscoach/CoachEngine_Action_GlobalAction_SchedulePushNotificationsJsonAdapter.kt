/*
 * Converts a SchedulePushNotifications action to and from a JSON object whose only key,
 * "pushData", holds an array of PushReminderData. The list adapter is resolved from a
 * parameterized List<PushReminderData> type, so each array element goes through the element type's
 * own adapter. fromJson requires the key and rejects a null array. An empty array is accepted and
 * yields an empty list. toJson writes the list under the same key.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction.SchedulePushNotifications
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class CoachEngine_Action_GlobalAction_SchedulePushNotificationsJsonAdapter : JsonAdapter<SchedulePushNotifications> {
    private val options: JsonReader.Options

    /**
     * Element conversion is delegated by Moshi's collection adapter to whatever adapter
     * PushReminderData has.
     */
    private val listOfPushReminderDataAdapter: JsonAdapter<List<PushReminderData>>

    public constructor(moshi: Moshi) {
        this.options = JsonReader.Options.of("pushData")
        // The parameterized type carries the element class. Passing List::class.java alone would
        // lose it, and elements could not be decoded as PushReminderData.
        this@CoachEngine_Action_GlobalAction_SchedulePushNotificationsJsonAdapter.listOfPushReminderDataAdapter =
                moshi.adapter<List<PushReminderData>>(Types.newParameterizedType(List::class.java,
                        PushReminderData::class.java), emptySet(), "pushData")
    }

    override fun fromJson(reader: JsonReader): SchedulePushNotifications {
        var pushData: List<PushReminderData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Only a null array throws here. Null handling inside the array is left to the
                    // list adapter. A repeated "pushData" key replaces the earlier list.
                    pushData = listOfPushReminderDataAdapter.fromJson(reader) ?: throw unexpectedNull("pushData",
                            "pushData", reader)
                }
            }
        }
        reader.endObject()
        // No "pushData" key at all is reported here, after the object has been fully read.
        return SchedulePushNotifications(
                pushData
                        ?: throw missingProperty("pushData", "pushData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SchedulePushNotifications?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("pushData")
            // Writes the list whatever its length; an empty list becomes [].
            listOfPushReminderDataAdapter.toJson(writer, value_.pushData)
            writer.endObject()
        }
    }

    /**
     * 79 = 21 + 57 + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(").append("CoachEngine.Action.GlobalAction.SchedulePushNotifications")
        append(')')
    }
}
