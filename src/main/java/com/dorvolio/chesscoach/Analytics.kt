/*
 * Declares the analytics operations the app calls: setting a user id and single user properties,
 * logging named events with property maps, and dedicated hooks for auth, purchases, native-library
 * checks, chat options and screen events. Callers depend only on this interface, and AnalyticsImpl
 * supplies the implementation.
 */
package com.dorvolio.chesscoach

interface Analytics {

    fun setUserId(userId: String)

    /**
     * Sets one user-level property as text; the implementation sends a separate identify request
     * for each call.
     */
    fun set(key: String, value: String)

    fun logCoachEvent(eventName: String, eventProperties: Map<String, Any>)

    /**
     * The implementation turns the nullable arguments into text with toString(), so a null email
     * is stored as the string "null".
     */
    fun updateAuthStatus(
        currentUserEmail: String?,
        currentFirebaseUid: String?,
        authProviders: String,
        firstAuthProvider: String?,
        isAuthenticatedAndVerified: Boolean,
        userMustVerifyEmail: Boolean
    )

    fun onSignature(signature: String)

    fun onScriptedCoachEngineFileSize(bundleFileSize: Int)

    fun onGooglePlayServicesAvailable(available: Boolean)

    fun onMainScreenTabChanged(bottomHudButton: BottomHudButton)

    fun onEmptyLessonsScreenShown(durationMs: Long)

    /**
     * In the implementation this both logs an event and flags unsupported_architecture as "true",
     * whichever check failed.
     */
    fun onProblemWithNativeLibs(
        komodoLibFileExists: Boolean,
        jsLibFileExists: Boolean,
        isDeviceArchitectureSupported: Boolean,
        apkArchitecture: String,
        deviceArchitectures: String
    )

    fun onBackgroundedSplashScreen(afterMs: Long)

    /**
     * Only recognised chat option texts have any effect; other texts are ignored.
     */
    fun onChatOptionClicked(text: String)

    fun onCustomerInfoReceived(hasProprietarySignature: Boolean)

    fun onBuyOfferFailed(offerName: String, reason: String)

    fun onBuyOfferSuccess(offerName: String)

    fun didSignOut(email: String, firebaseUid: String)

    fun didResetPasswordEmail(email: String)

    fun didDeleteUser(email: String, firebaseUid: String)

    fun restorePurchasesFailed(descr: String, errorCode: String, errorName: String)

    fun onAuthError(descr: String)

    fun restorePurchasesSuccess()

    fun didSendVerificationEmail(email: String, firebaseUid: String)

    fun iterableEmailUpdateFailed(reason: String, email: String, userId: String)

    fun iterableEmailUpdateSucceeded(email: String, userId: String)

    fun restorePurchasesTapped(source: RestorePurchasesSource)

    fun onSubscriptionPopupShown(source: String)

    fun showedLockedChallengerMessage(challenger: Challenger)

    fun onSendingFeedbackEmailFailed()
}
