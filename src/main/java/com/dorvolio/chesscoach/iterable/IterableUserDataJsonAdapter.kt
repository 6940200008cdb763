/*
 * Converts IterableUserData to and from JSON by hand. fromJson matches each key against a prepared
 * Options table, buffers the values in nullable locals and only then builds the object, throwing
 * for any required key that was null or never seen. toJson writes all thirteen keys in one fixed
 * order. Both directions must stay in step with the options list.
 */
package com.dorvolio.chesscoach.iterable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes IterableUserData with the JSON keys of its Json annotations. Only
 * initialSkillLevel and playerName may be null or absent; every other key is required.
 */
class IterableUserDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IterableUserData>() {
    /**
     * The order here fixes the indices that selectName returns: 0 is activeProductIdentifier and
     * 12 is crmDailyGameRemindersStatus. The when branches in fromJson rely on these numbers, so
     * inserting a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activeProductIdentifier",
        "currentSkillLevel",
        "initialSkillLevel",
        "isFreeTrialAvailable",
        "isSubscribed",
        "numberOfGamesCompletedForAllDevices",
        "playerName",
        "subscriptionDuration",
        "subscriptionPeriodType",
        "subscriptionStore",
        "subscriptionWillRenew",
        "shouldGetPushNotificationsFromIterable",
        "crmDailyGameRemindersStatus",
    )

    /**
     * The third argument names the property in Moshi's error messages. This adapter serves every
     * required string field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "activeProductIdentifier")
    /**
     * This is the same String type as above. What makes the other string fields required is the
     * null checks after their reads, not the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "initialSkillLevel")
    /**
     * Looked up by primitive type, this adapter is shared by all five boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFreeTrialAvailable")
    /**
     * Only numberOfGamesCompletedForAllDevices is an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "numberOfGamesCompletedForAllDevices")

    override fun toString(): String = "GeneratedJsonAdapter(IterableUserData)"

    /**
     * Keys may come in any order. A repeated key keeps its last value, since each branch simply
     * assigns.
     */
    override fun fromJson(reader: JsonReader): IterableUserData {
        // Each local stays null until its key is read, which is how a missing key is told apart
        // once the object ends.
        var activeProductIdentifier: String? = null
        var currentSkillLevel: String? = null
        var initialSkillLevel: String? = null
        var isFreeTrialAvailable: Boolean? = null
        var isSubscribed: Boolean? = null
        var numberOfGamesCompletedForAllDevices: Int? = null
        var playerName: String? = null
        var subscriptionDuration: String? = null
        var subscriptionPeriodType: String? = null
        var subscriptionStore: String? = null
        var subscriptionWillRenew: Boolean? = null
        var shouldGetPushNotificationsFromIterable: Boolean? = null
        var crmDailyGameRemindersStatus: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name that is not there.
            when (reader.selectName(options)) {
                // A JSON null for a required key throws at once, with the property name and the
                // reader's path.
                0 -> activeProductIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeProductIdentifier", "activeProductIdentifier", reader)
                1 -> currentSkillLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentSkillLevel", "currentSkillLevel", reader)
                // initialSkillLevel and playerName accept both an explicit null and a missing key,
                // and stay null in either case.
                2 -> initialSkillLevel = nullableStringAdapter.fromJson(reader)
                3 -> isFreeTrialAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFreeTrialAvailable", "isFreeTrialAvailable", reader)
                4 -> isSubscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubscribed", "isSubscribed", reader)
                5 -> numberOfGamesCompletedForAllDevices = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfGamesCompletedForAllDevices", "numberOfGamesCompletedForAllDevices", reader)
                6 -> playerName = nullableStringAdapter.fromJson(reader)
                7 -> subscriptionDuration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionDuration", "subscriptionDuration", reader)
                8 -> subscriptionPeriodType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionPeriodType", "subscriptionPeriodType", reader)
                9 -> subscriptionStore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionStore", "subscriptionStore", reader)
                10 -> subscriptionWillRenew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionWillRenew", "subscriptionWillRenew", reader)
                11 -> shouldGetPushNotificationsFromIterable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldGetPushNotificationsFromIterable", "shouldGetPushNotificationsFromIterable", reader)
                12 -> crmDailyGameRemindersStatus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crmDailyGameRemindersStatus", "crmDailyGameRemindersStatus", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Together with skipName, this drops an unknown key and its whole value,
                    // nested arrays and objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared. missingProperty
        // reports that case apart from the unexpectedNull case above.
        return IterableUserData(
            activeProductIdentifier = activeProductIdentifier ?: throw Util.missingProperty("activeProductIdentifier", "activeProductIdentifier", reader),
            currentSkillLevel = currentSkillLevel ?: throw Util.missingProperty("currentSkillLevel", "currentSkillLevel", reader),
            initialSkillLevel = initialSkillLevel,
            isFreeTrialAvailable = isFreeTrialAvailable ?: throw Util.missingProperty("isFreeTrialAvailable", "isFreeTrialAvailable", reader),
            isSubscribed = isSubscribed ?: throw Util.missingProperty("isSubscribed", "isSubscribed", reader),
            numberOfGamesCompletedForAllDevices = numberOfGamesCompletedForAllDevices ?: throw Util.missingProperty("numberOfGamesCompletedForAllDevices", "numberOfGamesCompletedForAllDevices", reader),
            playerName = playerName,
            subscriptionDuration = subscriptionDuration ?: throw Util.missingProperty("subscriptionDuration", "subscriptionDuration", reader),
            subscriptionPeriodType = subscriptionPeriodType ?: throw Util.missingProperty("subscriptionPeriodType", "subscriptionPeriodType", reader),
            subscriptionStore = subscriptionStore ?: throw Util.missingProperty("subscriptionStore", "subscriptionStore", reader),
            subscriptionWillRenew = subscriptionWillRenew ?: throw Util.missingProperty("subscriptionWillRenew", "subscriptionWillRenew", reader),
            shouldGetPushNotificationsFromIterable = shouldGetPushNotificationsFromIterable ?: throw Util.missingProperty("shouldGetPushNotificationsFromIterable", "shouldGetPushNotificationsFromIterable", reader),
            crmDailyGameRemindersStatus = crmDailyGameRemindersStatus ?: throw Util.missingProperty("crmDailyGameRemindersStatus", "crmDailyGameRemindersStatus", reader),
        )
    }

    /**
     * Keys are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: IterableUserData?) {
        if (value_ == null) {
            // Writing needs an object to write; null values go through nullSafe() instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeProductIdentifier")
        stringAdapter.toJson(writer, value_.activeProductIdentifier)
        writer.name("currentSkillLevel")
        stringAdapter.toJson(writer, value_.currentSkillLevel)
        writer.name("initialSkillLevel")
        // With a null value, whether the key appears in the output depends on the writer's
        // serializeNulls setting. The same holds for playerName below.
        nullableStringAdapter.toJson(writer, value_.initialSkillLevel)
        writer.name("isFreeTrialAvailable")
        booleanAdapter.toJson(writer, value_.isFreeTrialAvailable)
        writer.name("isSubscribed")
        booleanAdapter.toJson(writer, value_.isSubscribed)
        writer.name("numberOfGamesCompletedForAllDevices")
        // The count is written as a JSON number, not a string.
        intAdapter.toJson(writer, value_.numberOfGamesCompletedForAllDevices)
        writer.name("playerName")
        nullableStringAdapter.toJson(writer, value_.playerName)
        writer.name("subscriptionDuration")
        stringAdapter.toJson(writer, value_.subscriptionDuration)
        writer.name("subscriptionPeriodType")
        stringAdapter.toJson(writer, value_.subscriptionPeriodType)
        writer.name("subscriptionStore")
        stringAdapter.toJson(writer, value_.subscriptionStore)
        writer.name("subscriptionWillRenew")
        booleanAdapter.toJson(writer, value_.subscriptionWillRenew)
        writer.name("shouldGetPushNotificationsFromIterable")
        booleanAdapter.toJson(writer, value_.shouldGetPushNotificationsFromIterable)
        writer.name("crmDailyGameRemindersStatus")
        booleanAdapter.toJson(writer, value_.crmDailyGameRemindersStatus)
        writer.endObject()
    }
}
