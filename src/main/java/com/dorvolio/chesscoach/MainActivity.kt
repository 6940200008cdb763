/*
 * Hosts the chess coach UI in a single activity. It injects its dependencies, builds a fixed list
 * of UI controllers over views from the main layout and paints them once with the engine's current
 * state. User input goes from the controllers and the back button to the game engine as event
 * calls. The engine answers through its commands, which are consumed only while the activity is
 * resumed. Each command is either fanned out to every controller (state, captures, animations) or
 * handled here as a platform action such as sharing, opening links, email, purchases or review
 * prompts.
 */
package com.dorvolio.chesscoach

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager
import com.dorvolio.chesscoach.authenticationViews.AuthenticationScreenController
import com.dorvolio.chesscoach.helpers.hideSystemUI
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.perfmatters.AndroidPerfClock
import com.dorvolio.chesscoach.perfmatters.PerfTracker
import com.dorvolio.chesscoach.popups.PopupController
import com.dorvolio.chesscoach.purchases.PurchasesManager
import com.dorvolio.chesscoach.purchases.SubscriptionStateCached
import com.dorvolio.chesscoach.statsAndAchievements.StatsAndAchievementsScreenController
import com.dorvolio.chesscoach.webActivity.WebActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Acts as a thin adapter: it keeps no game state of its own apart from the notification flag in
 * onCreate, and reads everything from gameEngine.state or from commands.
 */
class MainActivity : AppCompatActivity() {

    /**
     * All injected fields are filled by App.appComponent.inject in onCreate, so none of them may
     * be touched before that call.
     */
    @Inject
    lateinit var localeUtils: LocaleUtils

    @Inject
    lateinit var gameEngine: GameEngine

    @Inject
    lateinit var appReview: AppReview

    @Suppress("MemberVisibilityCanBePrivate")
    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    lateinit var subscriptionStateCached: SubscriptionStateCached

    @Inject
    lateinit var feedbackEmailSender: FeedbackEmailSender

    @Inject
    lateinit var purchaseManager: PurchasesManager

    @Inject
    lateinit var perfTracker: PerfTracker

    /**
     * Assigned once in onCreate and then shared by the initial render, the command loop and
     * onDestroy, which all iterate the same list in declaration order.
     */
    private lateinit var controllers: List<UiController<*>>

    /**
     * Builds a fresh configuration on each call from the current window or screen size, with
     * isLandscape read from a boolean resource. Each controller therefore receives its own
     * instance, taken at construction time.
     */
    private fun deviceConfiguration(): DeviceConfiguration {
        val size = getWindowOrScreenSize()
        return DeviceConfiguration(
            windowWidth = size.x,
            windowHeight = size.y,
            isLandscape = resources.getBoolean(R.bool.isLandscape)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Declared as var because it is a one-shot flag: the first AppActivated command consumes
        // it, so later activations are not reported as notification clicks.
        var activityStartedFromNotification = intent.getBooleanExtra("app_started_from_notification", false)

        // The three timestamps bracket layout inflation and dependency injection. Their
        // differences give the cost of each phase, for example 120 then 135 then 180 ms gives 15
        // ms inflating and 45 ms injecting.
        val startedAt = AndroidPerfClock.elapsedRealtimeMs
        setContentView(R.layout.activity_main)
        val inflatedAt = AndroidPerfClock.elapsedRealtimeMs

        // Must precede trackAppStartupPerf, which reads gameEngine.state and perfTracker, and
        // every later use of the injected fields.
        App.appComponent.inject(this)
        val trackedAt = AndroidPerfClock.elapsedRealtimeMs

        trackAppStartupPerf {
            onActivityStarted(
                startedAt,
                inflatedAt,
                trackedAt,
            )
        }

        // Gives the authentication manager this activity before any controller can emit
        // authentication events.
        authenticationManager.provideActivity(this)

        // Back presses are not handled locally; they go to the engine, which decides whether to
        // close popups, navigate or send DispatchBackButtonPress back to end the activity.
        onBackPressedDispatcher.addCallback(this) {
            gameEngine.onUiEvent(UiEvent.BackButtonPressed)
        }

        // The controllers share the engine's event entry points as function references, so every
        // controller reports input the same way and none of them holds the engine itself.
        controllers = listOf(
            SplashScreenController(
                findViewById(R.id.splash),
                deviceConfiguration(),
            ),
            MainScreenController(
                findViewById(R.id.switcher),
                gameEngine::onUiEvent,
                gameEngine::onUiCommand,
                deviceConfiguration(),
            ),
            BottomNavigationController(
                findViewById(R.id.main),
                gameEngine::onUiEvent,
                lifecycleScope,
                deviceConfiguration(),
                localeUtils,
            ),
            LessonScreenController(
                findViewById(R.id.lesson),
                gameEngine::onUiEvent,
                lifecycleScope,
                deviceConfiguration(),
            ),
            PopupController(
                this,
                gameEngine::onUiEvent,
                deviceConfiguration(),
                lifecycleScope,
            ),
            SlideFromBottomPopup(
                findViewById(R.id.slideFromBottomPopupBackground),
                findViewById(R.id.slideFromBottomPopup),
                this,
                gameEngine::onUiEvent,
                deviceConfiguration(),
                purchaseManager,
            ),
            AchievementsController(
                this,
                gameEngine::onUiEvent,
                localeUtils,
                deviceConfiguration(),
            ),
            StatsAndAchievementsScreenController(
                findViewById(R.id.statsAndAchievements),
                gameEngine::onUiEvent,
                deviceConfiguration(),
                localeUtils,
                supportFragmentManager,
                lifecycle,
            ),
            AuthenticationScreenController(
                lifecycleScope,
                findViewById(R.id.authentication),
                gameEngine::onUiEvent,
                gameEngine::onAuthenticationEvent,
                deviceConfiguration(),
            ),
            HudController(
                this,
                deviceConfiguration(),
            ),
        )

        // Paints the current engine state straight away so the views are consistent before the
        // first command arrives.
        controllers.forEach { widget ->
            widget.updateUi(gameEngine.state, localeUtils)
        }

        trackAppStartupPerf {
            onSplashScreenShown()
        }

        val animationLayer: AnimationLayer = findViewById(R.id.animationLayerView)
        val navigationTabView: TabLayout = findViewById(R.id.navigation_menu)

        val rootView: View = findViewById(R.id.container)
        rootView.setupForNotch()

        // repeatOnLifecycle cancels this loop whenever the activity drops below RESUMED and
        // restarts it on the next resume. Commands are therefore never handled while paused or
        // stopped.
        lifecycle.whenResumed {
            for (command in gameEngine.commands) {
                when (command) {
                    is UiCommand.SetUiState -> {
                        controllers.forEach { widget ->
                            widget.updateUi(command.state, localeUtils)
                        }
                    }
                    is UiCommand.PieceWillBeCaptured -> {
                        controllers.forEach { widget ->
                            widget.pieceWillBeCaptured(
                                command.capturedPiece,
                                command.animateMoveToCapturedBar,
                                command.gameMode,
                            )
                        }
                    }
                    is UiCommand.PlayAnimation -> {
                        controllers.forEach { widget ->
                            widget.runAnimation(command.animation)
                        }
                    }
                    UiCommand.DispatchBackButtonPress -> {
                        // Finish after the exit transition while popups are shown, otherwise finish at once.
                        if (gameEngine.state.popups.isEmpty()) {
                            finish()
                        } else {
                            finishAfterTransition()
                        }
                    }
                    is UiCommand.ComposeFeedbackEmail -> {
                        // The sender reports success as a boolean, which is turned into the
                        // matching success or failure event for the engine.
                        if (
                            feedbackEmailSender.composeFeedbackEmail(
                                activity = this,
                                coachEngineStateFileUri = command.coachEngineStateFileUri,
                                data = command.data,
                            )
                        ) {
                            gameEngine.onUiEvent(UiEvent.FeedbackEmailSent)
                        } else {
                            gameEngine.onUiEvent(UiEvent.SendingFeedbackEmailFailed)
                        }
                    }
                    is UiCommand.OpenPrivacyPolicy -> {
                        openUri(PRIVACY_URL)
                    }
                    is UiCommand.OpenTermsAndConditions -> {
                        openUri(TERMS_URL)
                    }
                    is UiCommand.OpenUri -> {
                        openUri(command.uri)
                    }
                    is UiCommand.BuyOffer -> {
                        purchaseManager.buyOffer(
                            notifyUserAt = command.notifyUserAt,
                            offerPackage = command.offerPackage,
                            activity = this,
                            eventsSink = gameEngine::onPurchaseEvent,
                        )
                    }
                    is UiCommand.ExportPgn -> {
                        Intent()
                            .setAction(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, command.str)
                            .launchIfPossible(localeUtils.getLocalizedString(R.string.export_pgn))
                    }
                    is UiCommand.ShareWithCard -> {
                        Intent()
                            .setAction(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, command.text)
                            .putExtra(Intent.EXTRA_TITLE, localeUtils.getLocalizedString(R.string.app_name))
                            .apply { ShareCards.uriFor(this@MainActivity, command.coachId)?.let {  uri ->
                                clipData = ClipData.newRawUri(null, uri)
                                // Gives the receiving app temporary read access to the card URI
                                // carried in clipData. Without this flag it could not open the
                                // attached image.
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }}
                            .launchIfPossible(localeUtils.getLocalizedString(R.string.share_app))
                    }
                    is UiCommand.ShareAllGames -> {
                        Intent()
                            .setAction(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_STREAM, command.uri)
                            .launchIfPossible(localeUtils.getLocalizedString(R.string.export_all_pgns))
                    }
                    is UiCommand.OpenManageYourSubscriptions -> {
                        // Builds the subscription management link with this app's package name,
                        // and adds an sku parameter only when activeSku is not null.
                        openUri(
                            Uri.parse("https://play.google.com/store/account/subscriptions")
                                .buildUpon()
                                .appendQueryParameter("package", applicationContext.packageName)
                                .apply { command.activeSku?.let { appendQueryParameter("sku", it) } }
                                .build(),
                        )
                    }
                    UiCommand.RequestReview -> {
                        // requestAppReview returns a flow, which is collected in lifecycleScope so
                        // that it is cancelled together with the activity.
                        appReview.requestAppReview(this@MainActivity).launchIn(lifecycleScope)
                    }
                    UiCommand.AppActivated -> {
                        if (activityStartedFromNotification) {
                            gameEngine.onUiEvent(UiEvent.NotificationClicked)
                            activityStartedFromNotification = false
                        } else Unit
                    }
                    is UiCommand.MainViewAnimation -> {
                        animationLayer.executeAnimation(command.animation, navigationTabView)
                    }
                    is UiCommand.SendEmail -> {
                        // A null subject or body becomes an empty string. A false result is turned
                        // into a localized error message that the engine shows.
                        if (!feedbackEmailSender.composeEmail(this, command.emailAddress, command.subject ?: "", command.body ?: "")) {
                            gameEngine.onUiEvent(
                                UiEvent.ErrorMessage(
                                    title = localeUtils.getLocalizedString(R.string.error),
                                    text = localeUtils.getLocalizedString(R.string.can_not_send_email)
                                )
                            )
                        } else Unit
                    }
                    UiCommand.OpenGooglePlayStore -> openUri(GOOGLE_PLAY_LINK)
                    UiCommand.JoinDiscord -> openUri(DISCORD_LINK)
                    UiCommand.ProblemWithNativeLibs -> {
                        // The dialog cannot be dismissed by tapping outside it or pressing back,
                        // so the user must choose a button, and both buttons end the activity.
                        AlertDialog.Builder(this)
                            .setTitle(localeUtils.getLocalizedString(R.string.error_loading_libs_title))
                            .setMessage(localeUtils.getLocalizedString(R.string.error_loading_libs))
                            .setCancelable(false)
                            .setPositiveButton(localeUtils.getLocalizedString(R.string.error_loading_libs_open_google_play)) { _, _ ->
                                openUri(GOOGLE_PLAY_LINK)
                                // Runs after openUri has started the store or web activity, so the
                                // store page stays visible while this activity closes.
                                finish()
                            }
                            .setNeutralButton(localeUtils.getLocalizedString(R.string.error_loading_libs_close)) { _, _ ->
                                finish()
                            }
                            .create()
                            .show()
                    }
                }.exhaustive
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets each controller release its own resources in the same order in which the
        // controllers were built.
        controllers.forEach { controller ->
            controller.onCleared()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val container: View = findViewById(R.id.container)
        // Runs on every focus change, gained or lost, because hasFocus is not checked. This
        // reapplies the system UI hiding after dialogs or other windows take focus.
        hideSystemUI(window, container)
    }

    /**
     * Lets the command branches end an Intent builder chain with a single call, passing this
     * activity and the chooser title to launchSafely.
     */
    private fun Intent.launchIfPossible(chooserText: CharSequence) {
        launchSafely(this@MainActivity, chooserText)
    }

    /**
     * Tries an external viewer first. If no installed app handles ACTION_VIEW for the URI, the
     * failure is reported and the URI is shown in the in-app WebActivity instead.
     */
    private fun openUri(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // The exception is recorded rather than thrown, so a missing browser produces a report
            // but does not crash the app.
            FirebaseCrashlytics.getInstance().recordException(
                CouldNotOpenWebPage(
                    message = "Could not open URL: $uri, message: ${e.message}",
                    cause = e,
                )
            )
            startActivity(WebActivity.getStartIntent(this, uri))
        }
    }

    /**
     * Wraps ActivityNotFoundException together with the URI that failed, so crash reports show
     * which link could not be opened.
     */
    class CouldNotOpenWebPage(message: String, cause: Throwable) :
        Exception(message, cause)

    private fun trackAppStartupPerf(block: suspend PerfTracker.() -> Unit) {
        // Startup is only tracked while the coach engine has not been initialized yet.
        if (gameEngine.state.isCoachEngineInitialized) {
            return
        }
        /**
         * Runs on the Default dispatcher so that startup tracking stays off the main thread. Using
         * the lifecycle scope cancels the tracking if the activity is destroyed first.
         */
        lifecycle.coroutineScope.launch(Dispatchers.Default) {
            block(perfTracker)
        }
    }

    /**
     * Returns the Job of the outer coroutine. The inner block runs again each time the lifecycle
     * reaches RESUMED, until the lifecycle is destroyed.
     */
    private fun Lifecycle.whenResumed(what: suspend () -> Unit) = coroutineScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            what()
        }
    }

    companion object {

        /**
         * Each URI is parsed lazily on its first use. The first three are internal so other code
         * in this module can open the same pages, while DISCORD_LINK stays private to this
         * activity.
         */
        internal val PRIVACY_URL: Uri by lazy { Uri.parse("https://www.coachapp.example/privacy-policy") }

        internal val TERMS_URL: Uri by lazy { Uri.parse("https://www.coachapp.example/terms-of-use") }

        internal val GOOGLE_PLAY_LINK: Uri by lazy { Uri.parse("https://play.google.com/store/apps/details?id=com.dorvolio.chesscoach") }

        private val DISCORD_LINK: Uri by lazy { Uri.parse("https://discord.com/invite/INVITE_CODE") }
    }
}
