/*
 * Contract for composing an email from an Activity, either free-form or as feedback built from
 * FeedbackData plus an optional file Uri.
 */
package com.dorvolio.chesscoach

import android.app.Activity
import android.net.Uri

interface FeedbackEmailSender {
    fun composeEmail(activity: Activity, emailAddress: String, subject: String?, body: String?): Boolean
    fun composeFeedbackEmail(activity: Activity, coachEngineStateFileUri: Uri?, data: FeedbackData): Boolean
}
