package com.dorvolio.chesscoach

import hd.c_2
import o2.g
import o2.m_2
import o2.o
import org.json.JSONException
import org.json.JSONObject

class AnalyticsImpl(private val amplitudeClient: g) : Analytics {

    private fun logCommonEvent(event: AnalyticsEvent) {
        logEvent(event.eventProperties, event.eventName)
    }

    /**
     * An empty property map is sent as null instead of an empty JSONObject. The message built here
     * includes every property value, emails and IDs included.
     */
    private fun logEvent(eventProperties: Map<String, Any>, eventName: String) {
        if (eventProperties.isEmpty()) {
            c_2.a.d("ANALYTICS event - $eventName")
            amplitudeClient.e(eventName, null)
        } else {
            c_2.a.d("ANALYTICS event - $eventName, properties - $eventProperties")
            amplitudeClient.e(eventName, JSONObject(eventProperties))
        }
    }

    override fun didDeleteUser(email: String, firebaseUid: String) {
        logCommonEvent(AnalyticsEvent.DidDeleteUser(email, firebaseUid))
    }

    override fun didResetPasswordEmail(email: String) {
        logCommonEvent(AnalyticsEvent.DidSendResetPasswordEmail(email))
    }

    override fun didSendVerificationEmail(email: String, firebaseUid: String) {
        logCommonEvent(AnalyticsEvent.DidSendVerificationEmail(email, firebaseUid))
    }

    override fun didSignOut(email: String, firebaseUid: String) {
        logCommonEvent(AnalyticsEvent.DidSignOut(email, firebaseUid))
    }

    override fun iterableEmailUpdateFailed(reason: String, email: String, userId: String) {
        logCommonEvent(
            AnalyticsEvent.IterableEmailUpdateFailed(
                reason = reason,
                email = email,
                userId = userId
            )
        )
    }

    override fun iterableEmailUpdateSucceeded(email: String, userId: String) {
        logCommonEvent(
            AnalyticsEvent.IterableEmailUpdateSucceeded(
                email = email,
                userId = userId
            )
        )
    }

    /**
     * Name and properties pass through unchanged; each value must be something JSONObject can
     * hold.
     */
    override fun logCoachEvent(eventName: String, eventProperties: Map<String, Any>) {
        logEvent(eventProperties, eventName)
    }

    override fun onAuthError(descr: String) {
        logCommonEvent(AnalyticsEvent.AuthError(descr = descr))
    }

    override fun onBackgroundedSplashScreen(afterMs: Long) {
        logCommonEvent(AnalyticsEvent.BackgroundedSplashScreen(afterMs = afterMs))
    }

    override fun onBuyOfferFailed(offerName: String, reason: String) {
        logCommonEvent(AnalyticsEvent.BuyOfferFailed(offerName = offerName, reason = reason))
    }

    override fun onBuyOfferSuccess(offerName: String) {
        logCommonEvent(AnalyticsEvent.BuyOfferSucceeded(offerName = offerName))
    }

    override fun onChatOptionClicked(text: String) {
        // A text not found is dropped; a match becomes a user property from the option's key and
        // value, not an event.
        FirstChatOptions.findByText(text)?.apply {
            set(key, value)
        }
    }

    /**
     * Booleans go out as the text "true" or "false".
     */
    override fun onCustomerInfoReceived(hasProprietarySignature: Boolean) {
        set(
            AnalyticsProperties.HAS_PROPRIETARY_SIGNATURE.id,
            hasProprietarySignature.toString()
        )
    }

    override fun onEmptyLessonsScreenShown(durationMs: Long) {
        logCommonEvent(AnalyticsEvent.EmptyLessonsScreenShown(durationMs = durationMs))
    }

    override fun onGooglePlayServicesAvailable(available: Boolean) {
        set(AnalyticsProperties.GOOGLE_PLAY_SERVICES_AVAILABLE.id, available.toString())
    }

    override fun onMainScreenTabChanged(bottomHudButton: BottomHudButton) {
        logCommonEvent(
            AnalyticsEvent.MainTabChanged(analyticsId = bottomHudButton.analyticsId())
        )
    }

    override fun onProblemWithNativeLibs(
        komodoLibFileExists: Boolean,
        jsLibFileExists: Boolean,
        isDeviceArchitectureSupported: Boolean,
        apkArchitecture: String,
        deviceArchitectures: String
    ) {
        // The event is logged first; the flag is then set to "true" whatever the arguments, and
        // nothing here clears it.
        logCommonEvent(
            AnalyticsEvent.ProblemWithNativeLibs(
                komodoLibFileExists = komodoLibFileExists,
                jsLibFileExists = jsLibFileExists,
                isDeviceArchitectureSupported = isDeviceArchitectureSupported,
                apkArchitecture = apkArchitecture,
                deviceArchitectures = deviceArchitectures
            )
        )
        set(AnalyticsProperties.UNSUPPORTED_ARCHITECTURE.id, "true")
    }

    override fun onScriptedCoachEngineFileSize(bundleFileSize: Int) {
        set(AnalyticsProperties.SCRIPTED_COACH_ENGINE_FILE_SIZE.id, bundleFileSize.toString())
    }

    override fun onSendingFeedbackEmailFailed() {
        logCommonEvent(AnalyticsEvent.SendingFeedbackEmailFailed)
    }

    override fun onSignature(signature: String) {
        set(AnalyticsProperties.APK_SIGNATURE.id, signature)
    }

    override fun onSubscriptionPopupShown(source: String) {
        logCommonEvent(
            AnalyticsEvent.SubscriptionPopupShown(source = source)
        )
    }

    override fun restorePurchasesFailed(descr: String, errorCode: String, errorName: String) {
        logCommonEvent(
            AnalyticsEvent.RestorePurchasesFailed(
                descr = descr,
                errorCode = errorCode,
                errorName = errorName
            )
        )
    }

    override fun restorePurchasesSuccess() {
        logCommonEvent(AnalyticsEvent.RestorePurchasesSuccess)
    }

    override fun restorePurchasesTapped(source: RestorePurchasesSource) {
        logCommonEvent(AnalyticsEvent.RestorePurchasesTapped(source = source))
    }

    // Builds an identify request with a single "$set" user property and sends it
    override fun set(key: String, value: String) {
        // Each call starts from an empty identify, so one call carries one property. Example:
        // set("apkSignature", "abc") sends {"$set":{"apkSignature":"abc"}}.
        val identify = m_2()
        val operations = JSONObject()
        identify.a = operations
        val setKeys = HashSet<String>()
        // If this check fails, operations stays empty and nothing is sent.
        if (!o.d(key) && !operations.has("\$clearAll") && !setKeys.contains(key)) {
            try {
                if (!operations.has("\$set")) {
                    operations.put("\$set", JSONObject())
                }
                operations.getJSONObject("\$set").put(key, value)
                setKeys.add(key)
            } catch (e: JSONException) {
                e.toString()
            }
        }
        val userProperties = identify.a
        // Sending is skipped when no property was added or amplitudeClient.a() is false; the
        // request is stamped with the current wall-clock time.
        if (userProperties.length() != 0 && amplitudeClient.a()) {
            amplitudeClient.f("\$identify", null, userProperties, System.currentTimeMillis())
        }
    }

    override fun setUserId(userId: String) {
        // Same amplitudeClient.a() gate as set; when it fails the user ID is not recorded.
        if (!amplitudeClient.a()) {
            return
        }
        amplitudeClient.k(b2.b_2(amplitudeClient, amplitudeClient, userId, 27))
    }

    override fun showedLockedChallengerMessage(challenger: Challenger) {
        logCommonEvent(AnalyticsEvent.ShowedLockedChallengerMessage(challenger = challenger))
    }

    /**
     * Makes six separate identify calls, one per property. A null email, UID or first provider is
     * stored as the text "null", not omitted.
     */
    override fun updateAuthStatus(
        currentUserEmail: String?,
        currentFirebaseUid: String?,
        authProviders: String,
        firstAuthProvider: String?,
        isAuthenticatedAndVerified: Boolean,
        userMustVerifyEmail: Boolean
    ) {
        set(AnalyticsProperties.CURRENT_USER_EMAIL.id, currentUserEmail.toString())
        set(AnalyticsProperties.CURRENT_FIREBASE_UID.id, currentFirebaseUid.toString())
        set(AnalyticsProperties.AUTH_PROVIDERS.id, authProviders)
        set(AnalyticsProperties.FIRST_AUTH_PROVIDER.id, firstAuthProvider.toString())
        set(
            AnalyticsProperties.IS_AUTHENTICATED_AND_VERIFIED.id,
            isAuthenticatedAndVerified.toString()
        )
        set(AnalyticsProperties.USER_MUST_VERIFY_EMAIL.id, userMustVerifyEmail.toString())
    }
}
