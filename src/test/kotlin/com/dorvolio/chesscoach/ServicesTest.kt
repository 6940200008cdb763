package com.dorvolio.chesscoach

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.amplitude.api.Amplitude
import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.iterable.iterableapi.IterableApi
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/**
 * The paywall, the sign-in pages, reminders, sharing, the coach's store, analytics and Iterable,
 * through MainActivity, over the stand-ins of their hosts and Android's own services.
 */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class ServicesTest {

    private fun AppHarness.page(id: Int): View = activity.findViewById(id)

    private fun AppHarness.type(page: Int, field: Int, text: String) =
        page(page).findViewById<EditText>(field).setText(text)

    private fun AppHarness.submit(page: Int) {
        page(page).findViewById<View>(R.id.authPageEmailPasswordBottomButton).performClick()
    }

    @Test
    fun paywallShowsTheOffersAndABuyEndsUnpaid() {
        val app = homeMenu("Subscribe")
        app.awaitText("$59.99 a year")
        app.awaitText("$9.99 a month")
        app.tap("Subscribe")
        app.awaitText("Purchase failed")
        val account = app.state.accountSubscriptionState
        assertFalse(account.subscriptionState.isSubscribed)
        assertFalse(account.purchaseInProgress)
    }

    /** The sign-in stand-in lives as long as the JVM; the next test's app starts signed out. */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun signUpThroughThePagesReachesTheCoach() {
        val app = homeMenu("Log in")
        app.tap("Sign up")
        // The bottom button pushes the sign-up page in the app itself; until the log-in page has
        // gone, its own "With e-mail" (which opens the e-mail log-in page) is on screen too.
        app.await("the sign-up page") { app.page(R.id.authenticationSignUp).isShown && !app.page(R.id.authenticationLogIn).isShown }
        app.tap("With e-mail")
        app.await("the e-mail sign-up page") { app.page(R.id.authenticationEmailSignUp).isShown }
        app.type(R.id.authenticationEmailSignUp, R.id.authPageEmailInput, "new.player@mail.example")
        app.type(R.id.authenticationEmailSignUp, R.id.authPagePasswordInput, "secret1")
        app.type(R.id.authenticationEmailSignUp, R.id.authPageConfirmPasswordInput, "secret1")
        app.submit(R.id.authenticationEmailSignUp)
        app.await("the verify-e-mail page") { app.page(R.id.authenticationVerifyEmail).isShown }
        // The player opens the link the stand-in "sent".
        FirebaseUser::class.java.getDeclaredField("emailVerified").apply { isAccessible = true }
            .setBoolean(FirebaseAuth.getInstance().currentUser, true)
        // The page polls the sign-in while the app is in the foreground.
        app.awaitText("Signed in as new.player@mail.example.")
    }

    @Test
    fun logInWithAWrongPasswordShowsTheErrorThenSignsIn() {
        // The account exists and is verified, but the app has not seen it signed in.
        FirebaseAuth.getInstance().apply {
            createUserWithEmailAndPassword("known.player@mail.example", "secret2")
            val user = currentUser
            signOut()
            FirebaseUser::class.java.getDeclaredField("emailVerified").apply { isAccessible = true }.setBoolean(user, true)
        }
        val app = homeMenu("Log in")
        app.tap("With e-mail")
        app.await("the e-mail log-in page") { app.page(R.id.authenticationEmailLogIn).isShown }
        app.type(R.id.authenticationEmailLogIn, R.id.authPageEmailInput, "known.player@mail.example")
        app.type(R.id.authenticationEmailLogIn, R.id.authPagePasswordInput, "wrong1")
        app.submit(R.id.authenticationEmailLogIn)
        app.awaitText("Wrong e-mail or password.")
        app.engine.onUiEvent(UiEvent.DismissAllPopups)
        app.type(R.id.authenticationEmailLogIn, R.id.authPagePasswordInput, "secret2")
        app.submit(R.id.authenticationEmailLogIn)
        app.awaitText("Signed in as known.player@mail.example.")
    }

    @Test
    fun aReminderIsEnqueuedAndItsWorkerPostsTheNotificationInTheBackground() {
        val context = RuntimeEnvironment.getApplication()
        val app = homeMenu("Remind me to play")
        app.await("the reminder's work") {
            WorkManager.getInstance(context).getWorkInfosByTag("reminder").get().isNotEmpty()
        }
        // The player leaves the app before the reminder's time; in the foreground it is not shown.
        app.controller.pause().stop()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        app.await("the notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Time to play", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(AndroidScheduledNotifications.CHANNEL_ID, notification.channelId)
    }

    @Test
    fun batteryChangesReachTheCoachWhileTheAppIsInTheForeground() {
        val app = AppHarness().start()
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
        )
        val log = ScriptedCoachEngine::class.java.getDeclaredField("coachEngineLog").apply { isAccessible = true }
            .get(app.engine.coachEngine) as CoachEngineLog
        app.await("the coach's battery event") {
            var events = emptyList<CoachEngineLog.LogEntry>()
            runBlocking { log.withEntries { events = it.toList() } }
            events.any { (it as? CoachEngineLog.LogEntry.LogGlobalEvent)?.event == JsGlobalEvent.BatteryStatus(15, true) }
        }
    }

    /** The ACTION_SEND intent of the share chooser that the app starts. */
    private fun AppHarness.sharedIntent(): Intent {
        val activity = shadowOf(activity)
        await("the share chooser") { activity.peekNextStartedActivity() != null }
        val chooser = activity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also { assertEquals(Intent.ACTION_SEND, it.action) }
    }

    @Test
    fun sharingTheGamesSendsTheGamesFile() {
        val send = homeMenu("Share my games").sharedIntent()
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.dorvolio.chesscoach.provider/files/dr_wolf_games.pgn", uri.toString())
    }

    @Test
    fun sharingTheAppSendsTheTextWithTheCoachsCard() {
        val send = homeMenu("Help and links", "Share the app").sharedIntent()
        assertEquals("I am learning chess with my coach.", send.getStringExtra(Intent.EXTRA_TEXT))
        val card = send.clipData!!.getItemAt(0).uri
        assertEquals("content://com.dorvolio.chesscoach.provider/files/share_card_${Coach.WHITE_MALE.id}.jpg", card.toString())
    }

    @Test
    fun theDailyRemindersSwitchSchedulesTomorrowsReminderAndCancelsIt() {
        val context = RuntimeEnvironment.getApplication()
        val app = homeMenu("Daily reminders")
        val daily = { WorkManager.getInstance(context).getWorkInfosByTag("daily").get().singleOrNull()?.state }
        app.await("tomorrow's reminder") { daily() == WorkInfo.State.ENQUEUED }
        app.tap("Daily reminders")
        app.await("the reminder cancelled") { daily() == WorkInfo.State.CANCELLED }
    }

    /**
     * What the coach stores is what the app's start reads for character_init (startCoachEngine's
     * readAllData). App starts the engine once a process and a second activity shares it, so no
     * test starts the app twice; the coach taking a state back from character_init is PopupsTest's
     * clipboard load.
     */
    @Test
    fun theGameRecordAndTheSettingsAreStoredForTheNextStart() {
        val app = gameMenu("Resign")
        app.awaitText("You resigned")
        app.openMenu("Settings", "Sound")
        app.await("the record and the settings in the store") {
            val stored = app.engine.databaseManager.readAllData().state
            stored["winrate"]?.singleOrNull()?.data == """{"won":0,"lost":1,"draw":0}""" &&
                stored["settings"]?.singleOrNull()?.data?.contains(""""soundEnabled":false""") == true
        }
    }

    @Test
    fun aGameEndReachesAnalyticsTheLogAndIterable() {
        // The Amplitude and Iterable stand-ins outlive an app of this host; what earlier apps set is dropped.
        val userProperties = privateField<JSONObject>(Amplitude.getInstance(), "userProperties").apply { remove("games_played") }
        val iterableFields = privateField<JSONObject>(IterableApi.getInstance(), "dataFields")
            .apply { remove("numberOfGamesCompletedForAllDevices") }
        val logged = CopyOnWriteArrayList<String>()
        val log = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += "$tag: $message" }
        }
        Timber.plant(log)
        try {
            gameMenu("Resign").await("the game's analytics") {
                ShadowLog.getLogsForTag("Amplitude").any { it.msg.startsWith("""event game_ended {"result":"lost"}""") } &&
                    "coach: Game ended (lost), 1 played" in logged && userProperties.optString("games_played") == "1" &&
                    iterableFields.optInt("numberOfGamesCompletedForAllDevices") == 1
            }
        } finally {
            Timber.uproot(log)
        }
    }

    companion object {
        /** The Remote Config server turns Iterable on (the app's default is off) for the apps of this class. */
        @BeforeClass
        @JvmStatic
        fun iterableOn() = FirebaseRemoteConfig.setServerValuesForTest(mapOf("ITERABLE_SETTINGS" to """{"isIterableEnabled":true}"""))

        @AfterClass
        @JvmStatic
        fun iterableOff() = FirebaseRemoteConfig.setServerValuesForTest(emptyMap())
    }
}
