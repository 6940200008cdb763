/*
 * Converts between a JSON object of upper-case keys and a RemoteConfig, using Moshi's streaming
 * reader and writer. The constructor resolves one nested adapter per value type, and both
 * directions reuse them. fromJson matches each key by its index in the options table, parses the
 * value into a nullable local, and builds RemoteConfig only after the object is closed. toJson
 * writes every property back under the same keys and in the same order. Every key is required and
 * none may be JSON null, so the options list, the when branches, the constructor arguments and the
 * toJson calls must be changed together when a key is added.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.dorvolio.chesscoach.remoteConfig.JsonRemoteConfigs.HomeScreenValues
import com.dorvolio.chesscoach.remoteConfig.JsonRemoteConfigs.IterableRemoteValues
import com.dorvolio.chesscoach.remoteConfig.JsonRemoteConfigs.PaywallRemoteValues
import com.dorvolio.chesscoach.remoteConfig.JsonRemoteConfigs.RecruitingRemoteConfig
import com.dorvolio.chesscoach.remoteConfig.JsonRemoteConfigs.ReducedNameDecay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The single Moshi constructor is the shape Moshi accepts when it creates an adapter class by
 * reflection, and the suppression stops the IDE from flagging the class when no code constructs it
 * directly.
 */
@Suppress("unused")
class RemoteConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig>() {
    /**
     * selectName returns a key's position in this list, so each when branch in fromJson is tied to
     * an index: "OPENING_PRACTICE" is the fifth name and lands in branch 4. Inserting a name
     * anywhere but the end shifts every later index and sends values into the wrong branches, so a
     * new key goes last, with a matching branch 27. Matching is exact and case-sensitive, and the
     * names are encoded once here rather than on every read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ASK_ABOUT_RECRUITING",
            "RECRUITING_QUESTION", "ASK_FREEFORM_FEEDBACK", "LESSON_DROPOFF_TRACKING",
            "OPENING_PRACTICE", "PAYWALL_VARIANT_A", "EXP_ANDROID_PRICE_TEST",
            "UPDATED_ANDROID_BILLING_REVENUE_CAT_V6", "EXP_INDIA_PRICING", "EXP_US_PRICE_TEST_202610",
            "ITERABLE_SETTINGS", "EXP_CANDIDATE_MOVES", "CANDIDATE_MOVES_SHOW_PROBABILITY",
            "HOME_SCREEN_DATA", "EXP_SPEAKING_MODE_11_LABS_ANDROID",
            "EXP_TRANSLATION", "REDUCED_NAME_DECAY_ENUMERATED", "REDUCED_NAME_DECAY_ENUMERATED_NON_EN", "EXP_REVISED_FIRST_LESSON",
            "EXP_DAILY_REMINDERS_FROM_ITERABLE", "EXP_VOICE_MODE_ALL_LANGUAGES",
            "EXP_BACKGROUND_MUSIC", "EXP_MUSIC_ON_BY_DEFAULT", "DEFAULT_MUSIC_TRACK", "EXP_CHALLENGERS", "CHALLENGERS_USE_BLUNDER_ALGORITHM",
            "EXP_SHARE_PROMPT")

    /**
     * Resolved once and shared by all four Boolean keys. The name argument only labels this
     * lookup, so it names the first property that uses the adapter, not every one. The primitive
     * type selects Moshi's adapter that rejects JSON null while reading.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "askAboutRecruiting")

    private val recruitingRemoteConfigAdapter: JsonAdapter<RecruitingRemoteConfig> =
        moshi.adapter(RecruitingRemoteConfig::class.java, emptySet(), "recruitingQuestion")

    /**
     * Shared by the two string keys, LESSON_DROPOFF_TRACKING and DEFAULT_MUSIC_TRACK.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lessonDropoffTracking")

    private val paywallRemoteValuesAdapter: JsonAdapter<PaywallRemoteValues> =
        moshi.adapter(PaywallRemoteValues::class.java, emptySet(), "paywall")

    /**
     * One instance serves all thirteen ExperimentValue keys, so any change to how ExperimentValue
     * parses affects every one of them at once.
     */
    private val experimentValueAdapter: JsonAdapter<ExperimentValue> =
            moshi.adapter(ExperimentValue::class.java, emptySet(), "experimentPriceTest")

    private val indiaPricingGroupAdapter: JsonAdapter<IndiaPricingGroup> =
        moshi.adapter(IndiaPricingGroup::class.java, emptySet(), "experimentIndiaPricing")


    private val iterableRemoteValuesAdapter: JsonAdapter<IterableRemoteValues> =
        moshi.adapter(IterableRemoteValues::class.java, emptySet(), "iterableSettings")

    /**
     * Reads CANDIDATE_MOVES_SHOW_PROBABILITY as a whole number: a JSON value such as 25 parses,
     * while 0.25 fails in Moshi's long reader, so the payload has to carry an integer.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "candidateMovesShowProbability")

    private val homeScreenValuesAdapter: JsonAdapter<HomeScreenValues> =
        moshi.adapter(HomeScreenValues::class.java, emptySet(), "homeScreenValues")

    /**
     * Used for both REDUCED_NAME_DECAY_ENUMERATED keys, the one with the _NON_EN suffix and the
     * one without.
     */
    private val reducedNameDecayAdapter: JsonAdapter<ReducedNameDecay> =
        moshi.adapter(ReducedNameDecay::class.java, emptySet(), "reducedNameDecay")

    /**
     * A label for logs and debugging only; parsing and writing never read it.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig)"

    /**
     * Reads exactly one JSON object and returns a RemoteConfig. It throws a JsonDataException when
     * a known key carries null or when any of the 27 keys is absent. The work happens in two
     * passes over local variables: the loop fills them in whatever order the keys arrive, and only
     * after the object ends are they checked for presence. A missing key is therefore reported
     * only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): RemoteConfig {
        // Each local starts as null to mean "not seen yet". Because every branch rejects a null
        // result, a non-null local always holds a real JSON value, and the final null test can
        // only mean the key was absent.
        var askAboutRecruiting: Boolean? = null
        var recruitingQuestion: RecruitingRemoteConfig? = null
        var askFreeformFeedback: Boolean? = null
        var lessonDropoffTracking: String? = null
        var openingPractice: Boolean? = null
        var paywallVariantA: PaywallRemoteValues? = null
        var androidPriceTestExperiment: ExperimentValue? = null
        var updatedAndroidBillingRevenueCatV6: ExperimentValue? = null
        var androidPricingIndiaExperiment: IndiaPricingGroup? = null
        var usPricingTestExperiment: ExperimentValue? = null
        var iterableSettings: IterableRemoteValues? = null
        var candidateMovesExperiment: ExperimentValue? = null
        var candidateMovesShowProbability: Long? = null
        var homeScreenValues: HomeScreenValues? = null
        var experimentSpeakingMode11LabsExperiment: ExperimentValue? = null
        var translationExperiment: ExperimentValue? = null
        var reducedNameDecay: ReducedNameDecay? = null
        var reducedNameDecayNonEn: ReducedNameDecay? = null

        var revisedFirstLesson: ExperimentValue? = null
        var experimentDailyRemindersFromIterable: ExperimentValue? = null
        var experimentVoiceModeAllLanguages: ExperimentValue? = null
        var experimentBackgroundMusic: ExperimentValue? = null
        var experimentMusicOnByDefault: ExperimentValue? = null
        var defaultMusicTrack: String? = null
        var experimentChallengers: ExperimentValue? = null
        var challengersUseBlunderAlgorithm: Boolean? = null
        var experimentSharePrompt: ExperimentValue? = null

        // Consumes the opening brace; if the input is anything other than an object, the reader
        // throws before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is assigned twice, so the last occurrence wins:
            // {"OPENING_PRACTICE": true, "OPENING_PRACTICE": false} yields openingPractice =
            // false.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On a miss, selectName leaves the name unconsumed, so skipName has to run
                    // before skipValue. Skipping the whole value keeps the reader aligned on the
                    // next key, which lets the payload carry keys this build does not know without
                    // failing the parse.
                    reader.skipValue()
                }

                // A null result becomes an error that names both the RemoteConfig property and its
                // JSON key, and every branch below repeats this pattern.
                0 -> {
                    askAboutRecruiting = booleanAdapter.fromJson(reader)
                    if (askAboutRecruiting == null) {
                        throw Util.unexpectedNull("askAboutRecruiting",
                                "ASK_ABOUT_RECRUITING", reader)
                    }
                }

                // The nested adapter consumes the entire value, including any inner keys, before
                // control returns to this loop.
                1 -> {
                    recruitingQuestion = recruitingRemoteConfigAdapter.fromJson(reader)
                    if (recruitingQuestion == null) {
                        throw Util.unexpectedNull(
                                "recruitingQuestion", "RECRUITING_QUESTION",
                                reader
                        )
                    }
                }

                2 -> {
                    askFreeformFeedback = booleanAdapter.fromJson(reader)
                    if (askFreeformFeedback == null) {
                        throw Util.unexpectedNull("askFreeformFeedback",
                                "ASK_FREEFORM_FEEDBACK", reader)
                    }
                }

                3 -> {
                    lessonDropoffTracking = stringAdapter.fromJson(reader)
                    if (lessonDropoffTracking == null) {
                        throw Util.unexpectedNull(
                                "lessonDropoffTracking", "LESSON_DROPOFF_TRACKING",
                                reader
                        )
                    }
                }

                4 -> {
                    openingPractice = booleanAdapter.fromJson(reader)
                    if (openingPractice == null) {
                        throw Util.unexpectedNull("openingPractice",
                                "OPENING_PRACTICE", reader)
                    }
                }

                5 -> {
                    // The label here is "paywall", the RemoteConfig property that toJson reads,
                    // not the name of the local. Several branches differ in the same way, so error
                    // text always follows the property names.
                    paywallVariantA = paywallRemoteValuesAdapter.fromJson(reader)
                    if (paywallVariantA == null) {
                        throw Util.unexpectedNull("paywall", "PAYWALL_VARIANT_A",
                                reader)
                    }
                }

                // Branches 6, 7, 9, 11, 14, 15, 18 to 22, 24 and 26 all go through the shared
                // ExperimentValue adapter, and only the key index decides which local receives the
                // result.
                6 -> {
                    androidPriceTestExperiment = experimentValueAdapter.fromJson(reader)
                    if (androidPriceTestExperiment == null) {
                        throw Util.unexpectedNull("experimentPriceTest", "EXP_ANDROID_PRICE_TEST",
                                reader)
                    }
                }

                7 -> {
                    updatedAndroidBillingRevenueCatV6 = experimentValueAdapter.fromJson(reader)
                    if (updatedAndroidBillingRevenueCatV6 == null) {
                        throw Util.unexpectedNull("updatedAndroidBillingRevenueCatV6", "UPDATED_ANDROID_BILLING_REVENUE_CAT_V6",
                                reader)
                    }
                }

                // This is the only EXP_ key read as IndiaPricingGroup instead of ExperimentValue,
                // so its JSON shape follows that type.
                8-> {
                    androidPricingIndiaExperiment = indiaPricingGroupAdapter.fromJson(reader)
                    if (androidPricingIndiaExperiment == null) {
                        throw Util.unexpectedNull("experimentIndiaPricing", "EXP_INDIA_PRICING",
                            reader)
                    }
                }

                9-> {
                    usPricingTestExperiment = experimentValueAdapter.fromJson(reader)
                    if (usPricingTestExperiment == null) {
                        throw Util.unexpectedNull("experimentUsPriceTest", "EXP_US_PRICE_TEST_202610",
                            reader)
                    }
                }

                10 -> {
                    iterableSettings = iterableRemoteValuesAdapter.fromJson(reader)
                    if (iterableSettings == null) {
                        throw Util.unexpectedNull("iterableSettings", "ITERABLE_SETTINGS",
                                reader)
                    }
                }

                11 -> {
                    candidateMovesExperiment = experimentValueAdapter.fromJson(reader)
                    if (candidateMovesExperiment == null) {
                        throw Util.unexpectedNull("experimentCandidatesMoves", "EXP_CANDIDATE_MOVES",
                                reader)
                    }
                }

                12 -> {
                    // A JSON integer is required here; a quoted or fractional number fails inside
                    // the adapter before the null check is reached.
                    candidateMovesShowProbability = longAdapter.fromJson(reader)
                    if (candidateMovesShowProbability == null) {
                        throw Util.unexpectedNull("candidateMovesShowProbability", "CANDIDATE_MOVES_SHOW_PROBABILITY",
                            reader)
                    }
                }

                13 -> {
                    homeScreenValues = homeScreenValuesAdapter.fromJson(reader)
                    if (homeScreenValues == null) {
                        throw Util.unexpectedNull("homeScreenValues", "HOME_SCREEN_DATA",
                            reader)
                    }
                }

                14 -> {
                    experimentSpeakingMode11LabsExperiment = experimentValueAdapter.fromJson(reader)
                    if (experimentSpeakingMode11LabsExperiment == null) {
                        throw Util.unexpectedNull("speakingModeElevenLabs", "EXP_SPEAKING_MODE_11_LABS_ANDROID",
                            reader)
                    }
                }

                15 -> {
                    translationExperiment = experimentValueAdapter.fromJson(reader)
                    if (translationExperiment == null) {
                        throw Util.unexpectedNull("translation", "EXP_TRANSLATION",
                            reader)
                    }
                }

                16 -> {
                    reducedNameDecay = reducedNameDecayAdapter.fromJson(reader)
                    if (reducedNameDecay == null) {
                        throw Util.unexpectedNull("reducedNameDecay", "REDUCED_NAME_DECAY_ENUMERATED",
                            reader)
                    }
                }
                // This branch uses the same adapter as branch 16 but reads a separate key into a
                // separate property, so the two values are parsed and required independently.
                17 -> {
                    reducedNameDecayNonEn = reducedNameDecayAdapter.fromJson(reader)
                    if (reducedNameDecayNonEn == null) {
                        throw Util.unexpectedNull("reducedNameDecayNonEn", "REDUCED_NAME_DECAY_ENUMERATED_NON_EN",
                            reader)
                    }
                }

                18 -> {
                    revisedFirstLesson = experimentValueAdapter.fromJson(reader)
                    if (revisedFirstLesson == null) {
                        throw Util.unexpectedNull("experimentRevisedFirstLesson", "EXP_REVISED_FIRST_LESSON",
                            reader)
                    }
                }

                19 -> {
                    experimentDailyRemindersFromIterable = experimentValueAdapter.fromJson(reader)
                    if (experimentDailyRemindersFromIterable == null) {
                        throw Util.unexpectedNull("experimentDailyRemindersFromIterable", "EXP_DAILY_REMINDERS_FROM_ITERABLE",
                            reader)
                    }
                }

                20 -> {
                    experimentVoiceModeAllLanguages = experimentValueAdapter.fromJson(reader)
                    if (experimentVoiceModeAllLanguages == null) {
                        throw Util.unexpectedNull("experimentVoiceModeAllLanguages", "EXP_VOICE_MODE_ALL_LANGUAGES",
                            reader)
                    }
                }

                21 -> {
                    experimentBackgroundMusic = experimentValueAdapter.fromJson(reader)
                    if (experimentBackgroundMusic == null) {
                        throw Util.unexpectedNull("experimentBackgroundMusic", "EXP_BACKGROUND_MUSIC",
                            reader)
                    }
                }

                22 -> {
                    experimentMusicOnByDefault = experimentValueAdapter.fromJson(reader)
                    if (experimentMusicOnByDefault == null) {
                        throw Util.unexpectedNull("experimentMusicOnByDefault", "EXP_MUSIC_ON_BY_DEFAULT",
                            reader)
                    }
                }

                23 -> {
                    // This is the second user of the shared string adapter, after branch 3.
                    defaultMusicTrack = stringAdapter.fromJson(reader)
                    if (defaultMusicTrack == null) {
                        throw Util.unexpectedNull("defaultMusicTrack", "DEFAULT_MUSIC_TRACK",
                            reader)
                    }
                }

                24 -> {
                    experimentChallengers = experimentValueAdapter.fromJson(reader)
                    if (experimentChallengers == null) {
                        throw Util.unexpectedNull("experimentChallengers", "EXP_CHALLENGERS",
                            reader)
                    }
                }

                25 -> {
                    challengersUseBlunderAlgorithm = booleanAdapter.fromJson(reader)
                    if (challengersUseBlunderAlgorithm == null) {
                        throw Util.unexpectedNull("challengersUseBlunderAlgorithm", "CHALLENGERS_USE_BLUNDER_ALGORITHM",
                            reader)
                    }
                }

                // This is the last index in the options list; a key appended there would need
                // branch 27.
                26 -> {
                    experimentSharePrompt = experimentValueAdapter.fromJson(reader)
                    if (experimentSharePrompt == null) {
                        throw Util.unexpectedNull("experimentSharePrompt", "EXP_SHARE_PROMPT",
                            reader)
                    }
                }
            }
        }
        // Closes the object before any presence check, so by the time a missing key is reported
        // the reader is already past the closing brace.
        reader.endObject()
        // The arguments are positional, so their order must match the RemoteConfig constructor's
        // parameters. Kotlin evaluates them left to right, so when several keys are missing the
        // error names the first one in this order. For example, an empty object {} fails on
        // askAboutRecruiting, and an object lacking only DEFAULT_MUSIC_TRACK fails on
        // defaultMusicTrack.
        return RemoteConfig(
                askAboutRecruiting
                        ?: throw Util.missingProperty("askAboutRecruiting",
                                "ASK_ABOUT_RECRUITING", reader),
                recruitingQuestion
                        ?: throw Util.missingProperty("recruitingQuestion",
                                "RECRUITING_QUESTION", reader),
                askFreeformFeedback
                        ?: throw Util.missingProperty("askFreeformFeedback",
                                "ASK_FREEFORM_FEEDBACK", reader),
                lessonDropoffTracking
                        ?: throw Util.missingProperty("lessonDropoffTracking",
                                "LESSON_DROPOFF_TRACKING", reader),
                openingPractice
                        ?: throw Util.missingProperty("openingPractice", "OPENING_PRACTICE",
                                reader),
                paywallVariantA
                        ?: throw Util.missingProperty("paywall", "PAYWALL_VARIANT_A", reader),
            androidPriceTestExperiment
                        ?: throw Util.missingProperty("experimentPriceTest", "EXP_ANDROID_PRICE_TEST",
                        reader),
            updatedAndroidBillingRevenueCatV6
                ?: throw Util.missingProperty("updatedAndroidBillingRevenueCatV6", "UPDATED_ANDROID_BILLING_REVENUE_CAT_V6",
                    reader),
                androidPricingIndiaExperiment
                    ?: throw Util.missingProperty("experimentIndiaPricing", "EXP_INDIA_PRICING",
                        reader),
                usPricingTestExperiment
                    ?: throw Util.missingProperty("experimentUsPriceTest", "EXP_US_PRICE_TEST_202610",
                        reader),
                iterableSettings
                    ?: throw Util.missingProperty("iterableSettings", "ITERABLE_SETTINGS",
                        reader),
            candidateMovesExperiment
                    ?: throw Util.missingProperty("experimentCandidatesMoves", "EXP_CANDIDATE_MOVES",
                        reader),
            candidateMovesShowProbability
                ?: throw Util.missingProperty("candidateMovesShowProbability", "CANDIDATE_MOVES_SHOW_PROBABILITY",
                    reader),
                homeScreenValues
                    ?: throw Util.missingProperty("homeScreenValues", "HOME_SCREEN_DATA",
                        reader),
            experimentSpeakingMode11LabsExperiment
                ?: throw Util.missingProperty("speakingModeElevenLabs", "EXP_SPEAKING_MODE_11_LABS_ANDROID",
                    reader),
            translationExperiment
                ?: throw Util.missingProperty("translation", "EXP_TRANSLATION",
                    reader),
            reducedNameDecay
                ?: throw Util.missingProperty("reducedNameDecay", "REDUCED_NAME_DECAY_ENUMERATED",
                    reader),
            reducedNameDecayNonEn
                ?: throw Util.missingProperty("reducedNameDecayNonEn", "REDUCED_NAME_DECAY_ENUMERATED_NON_EN",
                    reader),
            revisedFirstLesson
                ?: throw Util.missingProperty("experimentRevisedFirstLesson", "EXP_REVISED_FIRST_LESSON",
                    reader),
            experimentDailyRemindersFromIterable
                ?: throw Util.missingProperty("experimentDailyRemindersFromIterable", "EXP_DAILY_REMINDERS_FROM_ITERABLE",
                    reader),
            experimentVoiceModeAllLanguages
                ?: throw Util.missingProperty("experimentVoiceModeAllLanguages", "EXP_VOICE_MODE_ALL_LANGUAGES",
                    reader),
            experimentBackgroundMusic
                ?: throw Util.missingProperty("experimentBackgroundMusic", "EXP_BACKGROUND_MUSIC",
                    reader),
            experimentMusicOnByDefault
                ?: throw Util.missingProperty("experimentMusicOnByDefault", "EXP_MUSIC_ON_BY_DEFAULT",
                    reader),
            defaultMusicTrack
                ?: throw Util.missingProperty("defaultMusicTrack", "DEFAULT_MUSIC_TRACK",
                    reader),
            experimentChallengers
                ?: throw Util.missingProperty("experimentChallengers", "EXP_CHALLENGERS",
                    reader),
            challengersUseBlunderAlgorithm
                ?: throw Util.missingProperty("challengersUseBlunderAlgorithm", "CHALLENGERS_USE_BLUNDER_ALGORITHM",
                    reader),
            experimentSharePrompt
                ?: throw Util.missingProperty("experimentSharePrompt", "EXP_SHARE_PROMPT",
                    reader)
        )
    }

    /**
     * Writes all 27 properties as one JSON object, under the keys and in the order of the options
     * list, so its output contains every key that fromJson checks for.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig?) {
        // A null RemoteConfig is rejected rather than written as JSON null. Callers that need null
        // support wrap this adapter with nullSafe(), which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ASK_ABOUT_RECRUITING")
        booleanAdapter.toJson(writer, value_.askAboutRecruiting)
        writer.name("RECRUITING_QUESTION")
        recruitingRemoteConfigAdapter.toJson(writer, value_.recruitingQuestion)
        writer.name("ASK_FREEFORM_FEEDBACK")
        booleanAdapter.toJson(writer, value_.askFreeformFeedback)
        writer.name("LESSON_DROPOFF_TRACKING")
        stringAdapter.toJson(writer, value_.lessonDropoffTracking)
        writer.name("OPENING_PRACTICE")
        booleanAdapter.toJson(writer, value_.openingPractice)
        writer.name("PAYWALL_VARIANT_A")
        paywallRemoteValuesAdapter.toJson(writer, value_.paywall)
        writer.name("EXP_ANDROID_PRICE_TEST")
        experimentValueAdapter.toJson(writer, value_.experimentPriceTest)
        writer.name("UPDATED_ANDROID_BILLING_REVENUE_CAT_V6")
        experimentValueAdapter.toJson(writer, value_.updatedAndroidBillingRevenueCatV6)
        writer.name("EXP_INDIA_PRICING")
        indiaPricingGroupAdapter.toJson(writer, value_.experimentIndiaPricing)
        writer.name("EXP_US_PRICE_TEST_202610")
        experimentValueAdapter.toJson(writer, value_.experimentUsPriceTest)
        writer.name("ITERABLE_SETTINGS")
        iterableRemoteValuesAdapter.toJson(writer, value_.iterableSettings)
        writer.name("EXP_CANDIDATE_MOVES")
        experimentValueAdapter.toJson(writer, value_.experimentCandidatesMoves)
        writer.name("CANDIDATE_MOVES_SHOW_PROBABILITY")
        // Written as a JSON integer, the form that fromJson expects to read back.
        longAdapter.toJson(writer, value_.candidateMovesShowProbability)
        writer.name("HOME_SCREEN_DATA")
        homeScreenValuesAdapter.toJson(writer, value_.homeScreenValues)
        writer.name("EXP_SPEAKING_MODE_11_LABS_ANDROID")
        experimentValueAdapter.toJson(writer, value_.speakingModeElevenLabs)
        writer.name("EXP_TRANSLATION")
        experimentValueAdapter.toJson(writer, value_.translation)
        writer.name("REDUCED_NAME_DECAY_ENUMERATED")
        reducedNameDecayAdapter.toJson(writer, value_.reducedNameDecay)
        writer.name("REDUCED_NAME_DECAY_ENUMERATED_NON_EN")
        reducedNameDecayAdapter.toJson(writer, value_.reducedNameDecayNonEn)
        writer.name("EXP_REVISED_FIRST_LESSON")
        experimentValueAdapter.toJson(writer, value_.experimentRevisedFirstLesson)
        writer.name("EXP_DAILY_REMINDERS_FROM_ITERABLE")
        experimentValueAdapter.toJson(writer, value_.experimentDailyRemindersFromIterable)
        writer.name("EXP_VOICE_MODE_ALL_LANGUAGES")
        experimentValueAdapter.toJson(writer, value_.experimentVoiceModeAllLanguages)
        writer.name("EXP_BACKGROUND_MUSIC")
        experimentValueAdapter.toJson(writer, value_.experimentBackgroundMusic)
        writer.name("EXP_MUSIC_ON_BY_DEFAULT")
        experimentValueAdapter.toJson(writer, value_.experimentMusicOnByDefault)
        writer.name("DEFAULT_MUSIC_TRACK")
        stringAdapter.toJson(writer, value_.defaultMusicTrack)
        writer.name("EXP_CHALLENGERS")
        experimentValueAdapter.toJson(writer, value_.experimentChallengers)
        writer.name("CHALLENGERS_USE_BLUNDER_ALGORITHM")
        booleanAdapter.toJson(writer, value_.challengersUseBlunderAlgorithm)
        writer.name("EXP_SHARE_PROMPT")
        experimentValueAdapter.toJson(writer, value_.experimentSharePrompt)
        // Each name above is followed by exactly one value, as the writer requires before it
        // accepts the next name or this closing brace.
        writer.endObject()
    }
}
