/*
 * Converts a SubscriptionStatus to and from a JSON object with six named fields, using adapters
 * taken from the given Moshi instance. Reading walks the object once, matches each name to an
 * index in a fixed options list, stores each value in a local nullable holder, and builds the
 * status after the object closes. Every field except activeProductIdentifier is required. An
 * explicit JSON null raises unexpectedNull while reading, and an absent field raises
 * missingProperty at construction. Writing emits all six fields in a fixed order.
 */
package com.dorvolio.chesscoach

import ga.JsonAdapter
import ga.JsonReader
import ga.JsonWriter
import ga.Moshi
import ia.Util

/**
 * Note:
 * This is generated via `Moshi`
 */
@Suppress("DEPRECATION")
class CoachEngine_Event_JsGlobalEvent_SubscriptionStatusJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CoachEngine.Event.JsGlobalEvent.SubscriptionStatus>() {
    /**
     * selectName returns a name's position in this list, so the when branches 0 to 5 must keep
     * this order; for example, "periodType" maps to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isSubscribed",
            "isFreeTrialAvailable", "activeProductIdentifier", "periodType", "willRenew",
            "subscriptionDuration")

    /**
     * A single adapter is shared by isSubscribed, isFreeTrialAvailable and willRenew.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isSubscribed")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "activeProductIdentifier")

    /**
     * Shared by periodType and subscriptionDuration; the caller turns a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "periodType")

    override fun fromJson(reader: JsonReader): CoachEngine.Event.JsGlobalEvent.SubscriptionStatus {
        var isSubscribed: Boolean? = null
        var isFreeTrialAvailable: Boolean? = null
        var activeProductIdentifier: String? = null
        var periodType: String? = null
        var willRenew: Boolean? = null
        var subscriptionDuration: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isSubscribed =
                        booleanAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("isSubscribed", "isSubscribed", reader)
                }
                1 -> {
                    isFreeTrialAvailable =
                        booleanAdapter.fromJson(reader) ?: throw
                                Util.unexpectedNull("isFreeTrialAvailable", "isFreeTrialAvailable",
                                        reader)
                }
                // This is the only field allowed to be null, and it stays null when absent.
                2 -> activeProductIdentifier = nullableStringAdapter.fromJson(reader)
                3 -> {
                    periodType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("periodType", "periodType", reader)
                }
                4 -> {
                    willRenew = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("willRenew", "willRenew", reader)
                }
                5 -> subscriptionDuration =
                    stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subscriptionDuration", "subscriptionDuration",
                                    reader)
            }
        }
        reader.endObject()
        // A required holder that is still null here means the field never appeared. The arguments
        // are checked in order, so an object holding only isSubscribed fails on
        // isFreeTrialAvailable.
        return CoachEngine.Event.JsGlobalEvent.SubscriptionStatus(
                isSubscribed = isSubscribed
                        ?: throw Util.missingProperty("isSubscribed", "isSubscribed", reader),
                isFreeTrialAvailable = isFreeTrialAvailable
                        ?: throw Util.missingProperty("isFreeTrialAvailable", "isFreeTrialAvailable",
                                reader),
                activeProductIdentifier = activeProductIdentifier,
                periodType = periodType
                        ?: throw Util.missingProperty("periodType", "periodType", reader),
                willRenew = willRenew ?: throw Util.missingProperty("willRenew", "willRenew",
                        reader),
                subscriptionDuration = subscriptionDuration ?:
                        throw Util.missingProperty("subscriptionDuration", "subscriptionDuration",
                                reader))
    }

    override fun toJson(writer: JsonWriter, value_: CoachEngine.Event.JsGlobalEvent.SubscriptionStatus?) {
        // Only a non-null status can be written; writing a null one needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSubscribed")
        booleanAdapter.toJson(writer, value_.isSubscribed)
        writer.name("isFreeTrialAvailable")
        booleanAdapter.toJson(writer, value_.isFreeTrialAvailable)
        writer.name("activeProductIdentifier")
        nullableStringAdapter.toJson(writer, value_.activeProductIdentifier)
        writer.name("periodType")
        stringAdapter.toJson(writer, value_.periodType)
        writer.name("willRenew")
        booleanAdapter.toJson(writer, value_.willRenew)
        writer.name("subscriptionDuration")
        stringAdapter.toJson(writer, value_.subscriptionDuration)
        writer.endObject()
    }

    /**
     * Builds a fixed label naming the status type; 72 is only the builder's starting capacity.
     */
    override fun toString(): String =
            buildString(72) {
                append("GeneratedJsonAdapter(").append("CoachEngine.Event.JsGlobalEvent." +
                        "SubscriptionStatus").append(')') }
}
