/*
 * Sends analytics to Amplitude; most calls either log an event or set a user property, and the
 * native-library hook does both. Event calls build an AnalyticsEvent, and logCommonEvent passes
 * its name and property map to logEvent, which writes a Timber debug line and forwards the
 * properties as a JSONObject, or null when the map is empty. Property calls go through set, which
 * issues one identify request per key, so updateAuthStatus sends six separate requests. The only
 * state is the Amplitude client passed into the constructor.
 */
package com.dorvolio.chesscoach

import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import org.json.JSONObject
import timber.log.Timber

class AnalyticsImpl(private val amplitudeClient: AmplitudeClient) : Analytics {

    /**
     * Unpacks an AnalyticsEvent into its name and properties; note that logEvent takes them in the
     * reverse order, properties first.
     */
    private fun logCommonEvent(event: AnalyticsEvent) {
        logEvent(event.eventProperties, event.eventName)
    }

    /**
     * An empty map is sent as a null properties argument rather than an empty JSONObject, and the
     * debug line then leaves the properties out.
     */
    private fun logEvent(eventProperties: Map<String, Any>, eventName: String) {
        if (eventProperties.isEmpty()) {
            Timber.d("ANALYTICS event - $eventName")
            amplitudeClient.logEvent(eventName, null)
        } else {
            Timber.d("ANALYTICS event - $eventName, properties - $eventProperties")
            amplitudeClient.logEvent(eventName, JSONObject(eventProperties))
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
     * Unlike the other event methods, the caller supplies the name and properties directly, with
     * no AnalyticsEvent in between.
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

    /**
     * findByText returns null for an unknown text, and the call then does nothing. For a match,
     * the entry's key and value are passed to set, which stores a user property, not an event.
     */
    override fun onChatOptionClicked(text: String) {
        FirstChatOptions.findByText(text)?.apply {
            set(key, value)
        }
    }

    /**
     * Stored as the text "true" or "false", because set accepts only strings.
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

    /**
     * The tab is sent as its fixed analyticsId string, so LESSONS becomes "Lessons".
     */
    override fun onMainScreenTabChanged(bottomHudButton: BottomHudButton) {
        logCommonEvent(
            AnalyticsEvent.MainTabChanged(tabId = bottomHudButton.analyticsId())
        )
    }

    override fun onProblemWithNativeLibs(
        komodoLibFileExists: Boolean,
        jsLibFileExists: Boolean,
        isDeviceArchitectureSupported: Boolean,
        apkArchitecture: String,
        deviceArchitectures: String
    ) {
        // The detailed event is logged first. unsupported_architecture is then set to "true"
        // unconditionally, so this property marks the user for any native-library problem, even
        // when the architecture is supported.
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

    /**
     * SendingFeedbackEmailFailed is passed as an object with no arguments, the same as
     * RestorePurchasesSuccess.
     */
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
        // An empty key adds no property, and nothing is sent.
        amplitudeClient.identify(Identify().set(key, value))
    }

    /**
     * Passed straight to Amplitude; no user property is set along with it.
     */
    override fun setUserId(userId: String) {
        amplitudeClient.setUserId(userId)
    }

    override fun showedLockedChallengerMessage(challenger: Challenger) {
        logCommonEvent(AnalyticsEvent.ShowedLockedChallengerMessage(challenger = challenger))
    }

    /**
     * Each of the six values goes out in its own identify call. Nullable strings become text
     * through toString(), so a missing value is stored rather than left unset: currentUserEmail =
     * null sets current_user_email to "null".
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
