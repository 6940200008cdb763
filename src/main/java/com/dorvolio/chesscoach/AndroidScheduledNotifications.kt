/*
 * Schedules reminder notifications through WorkManager: each reminder becomes a one-time work
 * request tagged with its id, delayed until its timestamp, and carrying title, message and coach
 * id as input data. When the delay elapses, ScheduleWorker reads that data back and posts a
 * notification that opens MainActivity, unless the app is in the foreground. Scheduling cancels
 * any work under the same tag first, so scheduling a reminder again replaces it rather than
 * stacking a duplicate. cancelNotifications relies on that same tag.
 */
package com.dorvolio.chesscoach

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Worker
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

class AndroidScheduledNotifications(
    private val context: Context,
    private val clock: Clock
) : ScheduledNotifications {

    override fun scheduleNotifications(
        pushData: List<PushReminderData>,
        coach: Coach
    ) {
        for (push in pushData) {
            // Cancelling by tag before enqueuing means that scheduling the same reminder id twice
            // leaves one pending request, not two.
            cancelNotification(push.id)
            scheduleNotification(push, coach)
        }
    }

    class ScheduleWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

        override fun doWork(): Result {
            // Returning success even here means WorkManager does not retry, so a reminder that
            // comes due while the app is in front is dropped, not delayed.
            if (App.isAppForegrounded.get()) {
                // Don't create a notification if the app is currently foregrounded.
                return Result.success()
            }

            createNotification()
            return Result.success()
        }

        private fun createNotification() {
            val title = inputData.getString(TITLE_DATA)
            val message = inputData.getString(MESSAGE_DATA)
            val coachId = inputData.getString(COACH_ID_DATA)
            val coach = Coach.getById(coachId)

            // The notification opens the app.
            val notificationIntent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity at the top of the task
            // instead of stacking a new one; the extra lets it tell that it was opened from a
            // notification.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            notificationIntent.putExtra(INTENT_DATA_ID_APP_STARTED_FROM_NOTIFICATION, true)

            // FLAG_IMMUTABLE exists only from API 23. With request code 0 and FLAG_UPDATE_CURRENT,
            // every notification shares one PendingIntent whose extras are refreshed each time.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                flags
            )

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            builder.apply {
                setAutoCancel(true)

                setDefaults(Notification.DEFAULT_ALL)
                setWhen(System.currentTimeMillis())
                setLargeIcon(resourceToBitmap(context, coach.notificationIconRes))
                setSmallIcon(R.drawable.ic_notification)
                setTicker("$title $message")
                setContentTitle(title)
                setContentText(message)
                setContentIntent(pendingIntent)

                setStyle(NotificationCompat.BigTextStyle().bigText(message))
            }
            // The fixed id 0 makes each new reminder replace the one already shown, so at most one
            // is visible at a time.
            notificationManager.notify(0, builder.build())
        }

        /**
         * Uses a BitmapDrawable's bitmap as is, returns null when the resource yields no drawable,
         * and otherwise draws the drawable onto a new ARGB bitmap at its intrinsic size.
         */
        private fun resourceToBitmap(context: Context, resourceId: Int): Bitmap? {
            return when (val drawable = ContextCompat.getDrawable(context, resourceId)) {
                is BitmapDrawable -> drawable.bitmap
                null -> null
                else -> {
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    ).also { bitmap ->
                        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                        drawable.draw(Canvas(bitmap))
                    }
                }
            }
        }
    }

    override fun cancelNotifications(identifiers: List<String>) {
        identifiers.forEach(::cancelNotification)
    }

    private fun cancelNotification(tag: String) {
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)
    }

    private fun scheduleNotification(pushData: PushReminderData, coach: Coach) {
        val inputData = workDataOf(
            TITLE_DATA to pushData.title,
            MESSAGE_DATA to pushData.message,
            COACH_ID_DATA to coach.id
        )

        // The delay is the reminder time minus the injected clock's now: a timestamp 60,000 ms
        // ahead of clock.now runs the worker after about one minute. The tag is the reminder id,
        // which cancelNotification later matches.
        val scheduleRequest =
            OneTimeWorkRequestBuilder<ScheduleWorker>()
                .setInitialDelay(
                    pushData.timestampMs - clock.now,
                    TimeUnit.MILLISECONDS
                )
                .addTag(pushData.id)
                .setInputData(inputData)
                .build()

        WorkManager.getInstance(context).enqueue(scheduleRequest)
    }

    /**
     * The input-data keys are written by scheduleNotification and read by the worker, so both
     * sides must use the same constants.
     */
    companion object {
        private const val TITLE_DATA = "title"
        private const val MESSAGE_DATA = "message"
        private const val COACH_ID_DATA = "coach"

        /**
         * These are public so code outside this class can use the same channel id and intent extra
         * key.
         */
        const val CHANNEL_ID = "dr_wolf_reminders_channel"
        const val INTENT_DATA_ID_APP_STARTED_FROM_NOTIFICATION = "app_started_from_notification"
    }
}
