/*
 * Builds Android send-email intents and passes each to launchSafely with a localized chooser
 * title, returning its Boolean result. composeEmail writes to any given address.
 * composeFeedbackEmail writes to the fixed support address and fills the body with device, build,
 * tracking, skill-level and sign-in details. It can also attach an engine-state file URI. Both
 * paths go through createEmailIntent, so the mailto selector and URI grant flags apply to every
 * email.
 */
package com.dorvolio.chesscoach

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager
import com.dorvolio.chesscoach.database.DatabaseManager
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.userTracking.TrackingManager

/**
 * The injected managers supply tracking IDs, sign-in state, the device ID and localized text, and
 * these are read fresh each time a feedback body is built.
 */
class ExternalFeedbackEmailSender(
    private val trackingManager: TrackingManager,
    private val authenticationManager: AuthenticationManager,
    private val databaseManager: DatabaseManager,
    private val localeUtils: LocaleUtils
) : FeedbackEmailSender {

    override fun composeEmail(
        activity: Activity,
        emailAddress: String,
        subject: String?,
        body: String?
    ): Boolean {
        return createEmailIntent(
            emailAddress = emailAddress,
            subject = subject,
            body = body
        ).launchSafely(
            activity,
            localeUtils.getLocalizedString(R.string.email_app_chooser)
        )
    }

    override fun composeFeedbackEmail(
        activity: Activity,
        coachEngineStateFileUri: Uri?,
        data: FeedbackData
    ): Boolean {
        return createEmailIntent(
            emailAddress = SUPPORT_EMAIL,
            subject = data.subject,
            body = composeFeedbackBody(data),
            coachEngineStateFileUri = coachEngineStateFileUri
        ).launchSafely(
            activity,
            localeUtils.getLocalizedString(R.string.email_app_chooser)
        )
    }

    /**
     * The body opens with the localized prompt followed by four newlines, which leave blank space
     * for the user to type. After that come the localized header and the label lines.
     */
    private fun composeFeedbackBody(data: FeedbackData): String {
        val feedbackBuilder = StringBuilder(
            localeUtils.getLocalizedString(R.string.put_feedback_here) + "\n\n\n\n" +
                    localeUtils.getLocalizedString(R.string.feedback_mail_body) + "\n" +
                    "$OS_VERSION ${Build.VERSION.RELEASE} | $SDK_API ${Build.VERSION.SDK_INT}\n" +
                    "$DEVICE ${Build.MANUFACTURER} | ${Build.MODEL}\n" +
                    "$APP_VERSION ${BuildConfig.VERSION_CODE} | ${BuildConfig.VERSION_NAME}\n" +
                    "$BUILD_TYPE ${BuildConfig.BUILD_TYPE}\n" +
                    "$DEBUGGING_ID ${trackingManager.localTrackingId()}\n" +
                    "$APP_ID ${trackingManager.userIdForTracking()}\n" +
                    "$DEVICE_ID ${databaseManager.deviceId()}\n" +
                    "$INITIAL_SKILL_LEVEL ${data.initialSkillLevel}\n" +
                    "$CURRENT_SKILL_LEVEL ${data.currentSkillLevel}\n"
        )
        // Only a verified sign-in adds three lines (user ID, email and providers). Any other state
        // adds the single NOT_AUTHENTICATED line instead.
        if (authenticationManager.isAuthenticatedAndVerified()) {
            with(authenticationManager) {
                feedbackBuilder.appendLine(
                    "$AUTH_USER_ID ${userIdIfAuthenticatedAndVerified()}"
                )
                feedbackBuilder.appendLine(
                    "$AUTH_EMAIL ${currentEmailIfAuthenticatedAndVerified()}"
                )
                // If currentAuthProviders() is null, orEmpty turns it into an empty list, so the
                // label is followed by nothing. Two providers with ids "a" and "b" give "a, b".
                feedbackBuilder.appendLine(
                    "$AUTH_PROVIDERS ${currentAuthProviders().orEmpty().joinToString(
                        separator = ", ",
                        transform = { it.id })
                    }"
                )
            }
        } else {
            feedbackBuilder.appendLine(NOT_AUTHENTICATED)
        }
        feedbackBuilder.appendLine().append(localeUtils.getLocalizedString(R.string.feedback_mail_attachment_info))
        return feedbackBuilder.appendLine().toString()
    }

    private fun createEmailIntent(
        emailAddress: String,
        subject: String?,
        body: String? = null,
        coachEngineStateFileUri: Uri? = null
    ): Intent {
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in one.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            // A null subject or body leaves out its extra entirely rather than sending an empty
            // value.
            subject?.let {
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            body?.let {
                putExtra(Intent.EXTRA_TEXT, it)
            }
            // These grants let the chosen mail app open the content URI attached as EXTRA_STREAM.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The ACTION_SENDTO "mailto:" selector limits which apps resolve the intent to those
            // that handle mailto. The ACTION_SEND intent itself still carries the extras.
            selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        }
        coachEngineStateFileUri?.let {
            emailIntent.putExtra(Intent.EXTRA_STREAM, coachEngineStateFileUri)
        }
        return emailIntent
    }

    /**
     * These labels are fixed English text, unlike the localized strings around them, so the
     * diagnostic section reads the same in every language.
     */
    companion object {
        private const val OS_VERSION = "OS Version:"
        private const val SDK_API = "Android API"
        private const val DEVICE = "Device:"
        private const val APP_VERSION = "App Version:"
        private const val BUILD_TYPE = "Build type:"
        private const val DEBUGGING_ID = "Debugging ID:"
        private const val APP_ID = "App ID:"
        private const val DEVICE_ID = "Device ID:"
        private const val INITIAL_SKILL_LEVEL = "Initial skill level:"
        private const val CURRENT_SKILL_LEVEL = "Current skill level:"
        private const val AUTH_USER_ID = "Authenticated user ID:"
        private const val AUTH_EMAIL = "Authenticated with email:"
        private const val AUTH_PROVIDERS = "Authentication providers:"
        private const val NOT_AUTHENTICATED = "User is not authenticated"
        private const val SUPPORT_EMAIL = "support@mail.example"
    }
}
