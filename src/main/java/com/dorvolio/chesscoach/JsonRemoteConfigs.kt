/*
 * Holds the text for two remotely configured screens, carried as nested objects inside
 * RemoteConfig; both variants are Parcelable through @Parcelize, so they can be passed between
 * Android components.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class JsonRemoteConfigs : Parcelable {

    /**
     * Every field is nullable with a null default, so an instance can be built from any subset of
     * the keys, and readers must supply fallback text for each missing one.
     */
    @Parcelize
    data class PaywallRemoteValues(
        val buttonTrialTitle: String? = null,
        val monthlyButtonTitle: String? = null,
        val yearlyButtonTitle: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val yearlyTag: String? = null
    ) : JsonRemoteConfigs()

    @Parcelize
    data class RecruitingRemoteConfig(
        val yesButtonText: String? = null,
        val noButtonText: String? = null,
        val question: String? = null,
        val answerYes: String? = null,
        val answerNo: String? = null,
        val emailSubject: String? = null,
    ) : JsonRemoteConfigs()
}
