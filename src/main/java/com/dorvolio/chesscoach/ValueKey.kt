/*
 * Each default is typed Any, so boolean flags, ExperimentValue choices and JSON config objects
 * share one enum, and readers must cast according to the key.
 */
package com.dorvolio.chesscoach

/**
 * Remote config keys and their default values.
 */
enum class ValueKey(val id: String, val defaultValue: Any) {
    /**
     * The remote id can differ from the constant's name, as it does here.
     */
    WIGGLE_INTERFACE_ELEMENTS(                "wiggle_UI", false),
    EXP_SHOW_PAYWALL_AFTER_FIRST_LESSON(      "EXP_SHOW_PAYWALL_AFTER_FIRST_LESSON", false),
    ASK_ABOUT_RECRUITING(                     "ASK_ABOUT_RECRUITING", false),
    RECRUITING_QUESTION(                      "RECRUITING_QUESTION", JsonRemoteConfigs.RecruitingRemoteConfig()),
    EXP_PAYWALL_DESIGN(                       "EXP_PAYWALL_DESIGN", ExperimentValue.NONE),
    PAYWALL_VARIANT_A(                        "PAYWALL_VARIANT_A", JsonRemoteConfigs.PaywallRemoteValues()),
    EXP_EXPLANATION_EXPLORER(                 "EXP_EXPLANATION_EXPLORER", ExperimentValue.NONE);
}
