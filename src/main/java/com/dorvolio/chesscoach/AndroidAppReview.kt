/*
 * Asks the Play in-app review API for a review and reports the outcome as a flow that emits one
 * Boolean and then closes. requestAppReview creates the manager and requests review info. Only
 * when that task completes does it run startInAppReview, which suspends until the review flow's
 * completion listener fires.
 */
package com.dorvolio.chesscoach

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

public class AndroidAppReview(val context: Context) : AppReview {

    /**
     * Assigned only when requestAppReview's flow is collected, and startInAppReview reads it, so
     * the review step must not run before that.
     */
    lateinit var manager: ReviewManager

    private suspend fun startInAppReview(activity: Activity, info: ReviewInfo): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val flow = manager.launchReviewFlow(activity, info)
            flow.addOnCompleteListener {
                Timber.i("requestAppReview The review has been completed")

                // Resumes with whether the flow finished, whatever its outcome.
                continuation.resume(it.isComplete) {}
            }
        }
    }

    override fun requestAppReview(activity: Activity) = channelFlow {
        // Falls back to the given context when applicationContext is null.
        manager = ReviewManagerFactory.create(context.applicationContext ?: context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            launch {
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    val reviewSucceeded = startInAppReview(activity, reviewInfo)
                    send(reviewSucceeded)
                    close()
                } else {
                    // There was some problem, report the review as not done.
                    Timber.i("requestAppReview The review Failed")
                    send(false)
                    close()
                }
            }
        }
        // Keeps the flow open until a listener branch calls close, since the task reports its
        // result asynchronously.
        awaitClose()
    }
}
