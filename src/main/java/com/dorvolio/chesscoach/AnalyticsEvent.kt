/*
 * Defines a closed set of analytics events, each with a fixed event name string and a property map
 * built from its constructor arguments. Singleton objects stand for events with no properties and
 * use the empty default map. Data classes build their map once, at construction, so an event's
 * properties do not change after it is created. Because the class is sealed, a `when` over
 * AnalyticsEvent can be checked for exhaustiveness, and a consumer only needs to read eventName
 * and eventProperties to send any event.
 */
package com.dorvolio.chesscoach

/**
 * Every event that passes no properties gets the default empty map. Since the value type is the
 * non-null Any, each argument placed in a map here is a non-nullable type.
 */
sealed class AnalyticsEvent(val eventName: String, val eventProperties: Map<String, Any> = mapOf()) {
    object RestorePurchasesSuccess : AnalyticsEvent("restore_purchase_success")
    /**
     * Property keys here are snake_case, while some other events use camelCase keys such as
     * userId. Keys are sent exactly as written, so renaming one changes what the receiver sees.
     */
    data class RestorePurchasesFailed(val descr: String, val errorCode: String, val errorName: String) :
        AnalyticsEvent(
            "restore_purchase_failed", mapOf(
                "descr" to descr,
                "error_code" to errorCode,
                "error_name" to errorName
            )
        )

    data class BuyOfferSucceeded(val offerName: String) :
        AnalyticsEvent("buy_succeeded", "offering".toSimpleMap(offerName))

    data class BuyOfferFailed(val offerName: String, val reason: String) :
        AnalyticsEvent("buy_failed", mapOf("offering" to offerName, "reason" to reason))

    data class IterableEmailUpdateFailed(val reason: String, val email: String, val userId: String) :
        AnalyticsEvent(
            "iterable_email_update_failed",
            mapOf("reason" to reason, "email" to email, "userId" to userId)
        )

    data class IterableEmailUpdateSucceeded(val email: String, val userId: String) :
        AnalyticsEvent(
            "iterable_email_update_succeeded",
            mapOf("email" to email, "userId" to userId)
        )

    data class DidSendVerificationEmail(val email: String, val firebaseUid: String) :
        AnalyticsEvent("sent_verification_email", mapOf("email" to email, "firebase_uid" to firebaseUid))

    data class DidSendResetPasswordEmail(val email: String) :
        AnalyticsEvent("sent_reset_password_email", mapOf("email" to email))

    data class DidDeleteUser(val email: String, val firebaseUid: String) :
        AnalyticsEvent("deleted_account", mapOf("email" to email, "firebase_uid" to firebaseUid))

    data class DidSignOut(val email: String, val firebaseUid: String) :
        AnalyticsEvent("signed_out", mapOf("email" to email, "firebase_uid" to firebaseUid))

    object SendingFeedbackEmailFailed : AnalyticsEvent("sending_feedback_email_failed")

    /**
     * Stores source.name, a string, rather than the source object itself.
     */
    data class RestorePurchasesTapped(val source: RestorePurchasesSource) : AnalyticsEvent(
        "restore_purchases_tapped",
        mapOf("source" to source.name)
    )

    /**
     * Records durationMs under the plain key duration. The unit is carried only by the field name,
     * so a receiver sees a bare number.
     */
    data class EmptyLessonsScreenShown(val durationMs: Long) :
        AnalyticsEvent(
            "empty_lessons_screen_shown",
            "duration".toSimpleMap(durationMs)
        )

    data class BackgroundedSplashScreen(val afterMs: Long) :
        AnalyticsEvent("backgrounded_splash_screen", "splash_screen_duration".toSimpleMap(afterMs))

    data class MainTabChanged(val tabId: String) :
        AnalyticsEvent("tab_selected", "item".toSimpleMap(tabId))

    data class AuthError(val descr: String) :
        AnalyticsEvent("authentication_error", mapOf("descr" to descr))

    data class SubscriptionPopupShown(val source: String) :
        AnalyticsEvent("subscription_popup_shown", "source".toSimpleMap(source))

    /**
     * The event name differs from the class name. Boolean flags and architecture strings go into
     * the map with their own types, which Map<String, Any> allows.
     */
    data class ProblemWithNativeLibs(
        val komodoLibFileExists: Boolean,
        val jsLibFileExists: Boolean,
        val isDeviceArchitectureSupported: Boolean,
        val apkArchitecture: String,
        val deviceArchitectures: String,
    ) : AnalyticsEvent(
        "unsupported_architecture_prompt_shown",
        mapOf(
            "komodoLibFileExists" to komodoLibFileExists,
            "jsLibFileExists" to jsLibFileExists,
            "isDeviceArchitectureSupported" to isDeviceArchitectureSupported,
            "apkArchitecture" to apkArchitecture,
            "deviceArchitectures" to deviceArchitectures
        )
    )

    /**
     * Only the challenger's id is stored, not the whole object.
     */
    data class ShowedLockedChallengerMessage(val challenger: Challenger) :
        AnalyticsEvent(
            "showed_locked_challenger_message",
            mapOf("challenger" to challenger.id)
        )
}
