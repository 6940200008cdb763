/*
 * Sets up the application process: it builds the Dagger component and injects this class, plants
 * the Timber tree, runs migrations and registers the notification channel, all in order on the
 * main thread. It then starts a background coroutine that follows the process lifecycle into the
 * shared foreground flag, reports startup timings and runs the game engine. Last, it reports the
 * app signatures and Play Services availability to analytics on the IO dispatcher.
 */
package com.dorvolio.chesscoach

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorvolio.chesscoach.migrations.MigrationsManager
import com.dorvolio.chesscoach.perfmatters.AndroidPerfClock
import com.dorvolio.chesscoach.perfmatters.PerfTracker
import com.dorvolio.chesscoach.userTracking.TrackingManager
import dagger.Lazy
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@Suppress("unused")
class App : Application() {
    companion object {
        private lateinit var applicationComponent: ApplicationComponent

        /**
         * Reading this before onCreate has assigned the component throws, because the backing
         * field is lateinit.
         */
        val appComponent: ApplicationComponent
            get() = applicationComponent

        val isAppForegrounded = AtomicBoolean(false)

        /**
         * Evaluated once, when the companion is first touched; true only when the instrumentation
         * test class is on the classpath.
         */
        val isRunningTest = AtomicBoolean(
            try {
                Class.forName("androidx.test.platform.app.InstrumentationRegistry")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        )
    }

    @Inject lateinit var gameEngine: Lazy<GameEngine>
    @Inject lateinit var logDispatcher: LogDispatcher
    @Inject lateinit var migrationsManager: MigrationsManager
    @Inject lateinit var perfTracker: PerfTracker
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var trackingManager: TrackingManager

    override fun onCreate() {
        super.onCreate()

        // Taken before the component is built, so the startup timing includes dependency
        // injection.
        val startCreateTs = AndroidPerfClock.elapsedRealtimeMs

        // Dagger (dependency injection)
        val component = DaggerApplicationComponent.builder().app(this).build()
        // Must run before any injected field is used; the Timber tree and migrations below are
        // lateinit fields.
        component.inject(this)
        applicationComponent = component

        // Timber (logs)
        Timber.plant(logDispatcher)

        val startMigrationsTs = AndroidPerfClock.elapsedRealtimeMs
        // Runs synchronously before the background coroutine launches, so the engine only starts
        // after migrations finish.
        migrationsManager.runMigrations()
        val migrationsDoneTs = AndroidPerfClock.elapsedRealtimeMs

        Timber.i("-------- APP STARTED --------")


        createNotificationChannel(this)

        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            val handler = LifecycleHandler(ProcessLifecycleOwner.get().lifecycle)
            with(handler) {
                onLifecycleEvents(
                    onActivated = { isAppForegrounded.set(true) },
                    onDeactivated = { isAppForegrounded.set(false) }
                )
            }

            // Gets three points: creation start, migration start and migration end.
            perfTracker.onAppStart(startCreateTs, startMigrationsTs, migrationsDoneTs)
            // Lazy, so the engine is first built here on the background thread, not during
            // onCreate.
            gameEngine.get().run()
        }

        sendAppVerificationData()
    }

    private fun createNotificationChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.notifications_channel_name)
            val descriptionText = context.getString(R.string.notifications_channel_description)
            val channel = NotificationChannel(AndroidScheduledNotifications.CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = descriptionText
                setShowBadge(false)
                // A null sound makes this channel's notifications silent, with only vibration.
                setSound(null, null)
                enableVibration(true)
                // Alternating off/on durations in milliseconds: no delay, buzz 200, pause 200,
                // buzz 600, pause 200, buzz 600.
                vibrationPattern = longArrayOf(0L, 200L, 200L, 600L, 200L, 600L)
            }
            // Register the channel with the system
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun sendAppVerificationData() {
        CoroutineScope(Dispatchers.IO).launch {
            // With null signatures no signature event is sent, but Play Services availability is
            // still reported.
            getSignatures(packageManager, packageName)?.joinToString(" | ")?.let {
                analytics.onSignature(it)
            }
            analytics.onGooglePlayServicesAvailable(isGooglePlayServicesAvailable(this@App))
        }
    }
}
