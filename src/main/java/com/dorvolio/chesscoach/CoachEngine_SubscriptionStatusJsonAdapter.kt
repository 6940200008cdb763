/*
 * Maps the SubscriptionStatus record to and from a flat JSON object of seven keys. There are three
 * booleans and four strings, and only "activeProductIdentifier" may be null or absent. fromJson
 * collects each key into a nullable local as it appears, in any order, while skipping unknown
 * keys. After the object closes it checks that the six required values were seen, throwing on the
 * first one missing in constructor order. toJson writes all seven keys in the order the options
 * list them, sharing three adapters across fields of the same type.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorvolio.chesscoach.CoachEngine.SubscriptionStatus
import com.squareup.moshi.internal.Util

class CoachEngine_SubscriptionStatusJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionStatus>() {
    /**
     * The index of each name here is the number selectName returns and the when branch that
     * handles it, from 0 for isSubscribed to 6 for subscriptionStore. Reordering this list without
     * renumbering the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isSubscribed",
        "isFreeTrialAvailable",
        "activeProductIdentifier",
        "periodType",
        "willRenew",
        "subscriptionDuration",
        "subscriptionStore",
    )
    /**
     * javaPrimitiveType selects the primitive boolean adapter, reused for isSubscribed,
     * isFreeTrialAvailable and willRenew.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "isSubscribed")
    /**
     * This string adapter and the one below come from the same String type lookup. Whether null is
     * accepted is decided only by the checks in fromJson: this one is used solely for the optional
     * identifier.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "activeProductIdentifier")
    /**
     * Shared by periodType, subscriptionDuration and subscriptionStore, each of which rejects
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "periodType")

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(CoachEngine.SubscriptionStatus)") }

    override fun fromJson(reader: JsonReader): SubscriptionStatus {
        reader.beginObject()
        var isSubscribed: Boolean? = null
        var isFreeTrialAvailable: Boolean? = null
        var activeProductIdentifier: String? = null
        var periodType: String? = null
        var willRenew: Boolean? = null
        var subscriptionDuration: String? = null
        var subscriptionStore: String? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a bad
        // value throws before any later key is read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isSubscribed = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSubscribed", "isSubscribed", reader)
                }

                1 -> {
                    isFreeTrialAvailable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFreeTrialAvailable", "isFreeTrialAvailable", reader)
                }

                2 -> {
                    // Accepting null here is what makes activeProductIdentifier optional:
                    // {"activeProductIdentifier":null} and an object without the key both leave it
                    // null.
                    activeProductIdentifier = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    periodType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("periodType", "periodType", reader)
                }

                4 -> {
                    willRenew = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("willRenew", "willRenew", reader)
                }

                5 -> {
                    subscriptionDuration = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionDuration", "subscriptionDuration", reader)
                }

                6 -> {
                    subscriptionStore = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionStore", "subscriptionStore", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so an object missing both willRenew and
        // subscriptionStore reports willRenew. A value of false is kept, since only null triggers
        // a missing-property error.
        return SubscriptionStatus(
            isSubscribed = isSubscribed
                ?: throw Util.missingProperty("isSubscribed", "isSubscribed", reader),
            isFreeTrialAvailable = isFreeTrialAvailable
                ?: throw Util.missingProperty("isFreeTrialAvailable", "isFreeTrialAvailable", reader),
            activeProductIdentifier = activeProductIdentifier,
            periodType = periodType
                ?: throw Util.missingProperty("periodType", "periodType", reader),
            willRenew = willRenew
                ?: throw Util.missingProperty("willRenew", "willRenew", reader),
            subscriptionDuration = subscriptionDuration
                ?: throw Util.missingProperty("subscriptionDuration", "subscriptionDuration", reader),
            subscriptionStore = subscriptionStore
                ?: throw Util.missingProperty("subscriptionStore", "subscriptionStore", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionStatus?) {
        // Null statuses are refused; wrap with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSubscribed")
        booleanAdapter.toJson(writer, value_.isSubscribed)
        writer.name("isFreeTrialAvailable")
        booleanAdapter.toJson(writer, value_.isFreeTrialAvailable)
        writer.name("activeProductIdentifier")
        // A null identifier is passed to the adapter as a null value. Whether the key then appears
        // in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.activeProductIdentifier)
        writer.name("periodType")
        stringAdapter.toJson(writer, value_.periodType)
        writer.name("willRenew")
        booleanAdapter.toJson(writer, value_.willRenew)
        writer.name("subscriptionDuration")
        stringAdapter.toJson(writer, value_.subscriptionDuration)
        writer.name("subscriptionStore")
        // The last of the seven keys; each required field is written unconditionally because the
        // model guarantees it is non-null.
        stringAdapter.toJson(writer, value_.subscriptionStore)
        writer.endObject()
    }
}
