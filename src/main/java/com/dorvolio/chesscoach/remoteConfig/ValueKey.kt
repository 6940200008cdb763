package com.dorvolio.chesscoach.remoteConfig

import com.dorvolio.chesscoach.MusicFile

/**
 * defaultValue is typed Any, so callers must cast to the type of the default for that key:
 * Boolean, String, Int, an ExperimentValue or a config object. The id is a separate string, so
 * renaming a constant leaves its remote key unchanged.
 */
enum class ValueKey
(
    val id: String,
    val defaultValue: Any,
)
{
    // Every EXP_ key and UPDATED_ANDROID_BILLING_REVENUE_CAT_V6 default to
    // ExperimentValue.NOT_RECEIVED_FROM_REMOTE. Every other key falls back to a plain value or a
    // freshly built config object.
    ASK_ABOUT_RECRUITING("ASK_ABOUT_RECRUITING", false),
    ASK_FREEFORM_FEEDBACK("ASK_FREEFORM_FEEDBACK", false),
    LESSON_DROPOFF_TRACKING("LESSON_DROPOFF_TRACKING", "off"),
    OPENING_PRACTICE("OPENING_PRACTICE", false),
    RECRUITING_QUESTION("RECRUITING_QUESTION", JsonRemoteConfigs.RecruitingRemoteConfig()),
    PAYWALL_VARIANT_A("PAYWALL_VARIANT_A", JsonRemoteConfigs.PaywallRemoteValues()),
    EXP_ANDROID_PRICE_TEST("EXP_ANDROID_PRICE_TEST", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    UPDATED_ANDROID_BILLING_REVENUE_CAT_V6("UPDATED_ANDROID_BILLING_REVENUE_CAT_V6", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    ITERABLE_SETTINGS("ITERABLE_SETTINGS", JsonRemoteConfigs.IterableRemoteValues()),
    EXP_CANDIDATE_MOVES("EXP_CANDIDATE_MOVES", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    CANDIDATE_MOVES_SHOW_PROBABILITY("CANDIDATE_MOVES_SHOW_PROBABILITY", 50),
    HOME_SCREEN_DATA("HOME_SCREEN_DATA", JsonRemoteConfigs.HomeScreenValues()),
    EXP_SPEAKING_MODE_11_LABS_ANDROID("EXP_SPEAKING_MODE_11_LABS_ANDROID", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    EXP_TRANSLATION("EXP_TRANSLATION", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    REDUCED_NAME_DECAY_ENUMERATED("REDUCED_NAME_DECAY_ENUMERATED", JsonRemoteConfigs.ReducedNameDecay()),
    REDUCED_NAME_DECAY_ENUMERATED_NON_EN("REDUCED_NAME_DECAY_ENUMERATED_NON_EN", JsonRemoteConfigs.ReducedNameDecay()),
    EXP_REVISED_FIRST_LESSON("EXP_REVISED_FIRST_LESSON", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    EXP_DAILY_REMINDERS_FROM_ITERABLE("EXP_DAILY_REMINDERS_FROM_ITERABLE", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    EXP_VOICE_MODE_ALL_LANGUAGES("EXP_VOICE_MODE_ALL_LANGUAGES", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    EXP_BACKGROUND_MUSIC("EXP_BACKGROUND_MUSIC", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    EXP_MUSIC_ON_BY_DEFAULT("EXP_MUSIC_ON_BY_DEFAULT", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    DEFAULT_MUSIC_TRACK("DEFAULT_MUSIC_TRACK", MusicFile.BUGHOUSE.id),
    EXP_CHALLENGERS("EXP_CHALLENGERS", ExperimentValue.NOT_RECEIVED_FROM_REMOTE),
    EXP_SHARE_PROMPT("EXP_SHARE_PROMPT", ExperimentValue.NOT_RECEIVED_FROM_REMOTE)
}
