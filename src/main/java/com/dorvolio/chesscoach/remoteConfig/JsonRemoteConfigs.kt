/*
 * Models remote-config payloads as subclasses of one sealed Parcelable type, each decoded from
 * JSON by a Moshi-generated adapter and passed between Android components through Parcelize. Every
 * property has a default, so a key missing from the JSON keeps that default: nullable text becomes
 * null, and the Iterable flags fall back to local notifications on and Iterable off.
 */
package com.dorvolio.chesscoach.remoteConfig

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over these configs can cover every subclass without an else branch.
 */
sealed class JsonRemoteConfigs : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class IterableRemoteValues(
        val isLocalNotificationsEnabled: Boolean = true,
        val isIterableEnabled: Boolean = false,
    ) : JsonRemoteConfigs()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class HomeScreenValues(
        val subscriptionButtonData: SubscriptionButtonData? = null,
    ) : JsonRemoteConfigs()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class PaywallRemoteValues(
        val buttonTrialTitle: String? = null,
        val monthlyButtonTitle: String? = null,
        val yearlyButtonTitle: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val yearlyTag: String? = null,
    ) : JsonRemoteConfigs()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class RecruitingRemoteConfig(
        val campaignId: String? = null,
        val questions: List<String>? = null,
        val yesButtonText: String? = null,
        val noButtonText: String? = null,
        val question: String? = null,
        val answerYes: String? = null,
        val answerNo: String? = null,
        val emailSubject: String? = null,
    ) : JsonRemoteConfigs()

    /**
     * Both subscription states start from a default GameReducedNameDecay, so a payload that omits
     * one of them still yields a non-null value for it.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class ReducedNameDecay(
        val subscribed: GameReducedNameDecay = GameReducedNameDecay(),
        val notSubscribed: GameReducedNameDecay = GameReducedNameDecay(),
    ) : JsonRemoteConfigs()

    /**
     * Holds question, button and response text for two voice prompts, and any text missing from
     * the payload stays null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class VoiceQuestionRemoteValues(
        val shouldISpeakLouder: String? = null, // Question
        val shouldISpeakLouderYes: String? = null, // Button
        val shouldISpeakLouderNo: String? = null, // Button
        val shouldISpeakLouderNoResponse: String? = null, // Response

        val voiceConfirmHearMe: String? = null, // Question
        val voiceConfirmHearMeYes: String? = null, // Button
        val voiceConfirmHearMeNo: String? = null, // Button
        val voiceConfirmHearMeYesResponse: String? = null, // Response
        val voiceConfirmHearMeNoResponse: String? = null, // Response
    ) : JsonRemoteConfigs()
}
