/*
 * GameEngine is the app's central state machine. It turns UI, coach-engine, purchase,
 * authentication and remote-config events into successive AppState values and hands each one to
 * the UI. Producers call sendGameEvent, directly or through the UiDriver callbacks, which queues a
 * GameEvent on an unlimited channel. gameEngineLoop, on its own thread, reduces each event through
 * reducing and its per-source helpers, stores the result in state, and then pushes SetUiState and
 * any pending animations through a rendezvous command channel. run() must be called to start
 * everything: the chess engine when native libraries are usable, the coach script runtime, one
 * GameActionsQueue per screen mode, and finally the loop.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chesscoach.CoachEngine.Event.JsGameEvent
import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import com.dorvolio.chesscoach.database.DatabaseCollection
import com.dorvolio.chesscoach.database.DatabaseDocument
import com.dorvolio.chesscoach.database.DatabaseManager
import com.dorvolio.chesscoach.database.PreferencesStore
import com.dorvolio.chesscoach.helpers.BatteryStateObserver
import com.dorvolio.chesscoach.helpers.NetworkStateObserver
import com.dorvolio.chesscoach.lessons.toLessonsItems
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.music.AppMusicPlayer
import com.dorvolio.chesscoach.paywall.SubscriptionSelectType
import com.dorvolio.chesscoach.perfmatters.PerfTracker
import com.dorvolio.chesscoach.purchases.NotifyUserAt
import com.dorvolio.chesscoach.purchases.PurchasesManager
import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent
import com.dorvolio.chesscoach.purchases.SubscriptionStateCachedManager
import com.dorvolio.chesscoach.purchases.isFreeTrialAvailable
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigEvent
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigFetcher
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigManager
import com.dorvolio.chesscoach.speech.SoundVolume
import com.dorvolio.chesscoach.speech.SpeechEngine
import com.dorvolio.chesscoach.userTracking.TrackingManager
import com.dorvolio.entities.Color
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The UiDriver callbacks only wrap and enqueue; commands is the stream the UI reads from.
 * remoteConfigManager is not kept as a property and is read once, for the initial state.
 */
class GameEngine(
    internal val coachEngine: CoachEngine,
    private val chessEngine: ChessEngineFactory,
    private val purchasesManager: PurchasesManager,
    internal val databaseManager: DatabaseManager,
    private val stateAndClipboardManager: StateAndClipboardManager,
    private val clipboardManager: ClipboardManagerInterface,
    internal val soundPlayer: SoundPlayer,
    internal val analytics: Analytics,
    internal val perfTracker: PerfTracker,
    internal val referrer: Referrer,
    internal val networkStateObserver: NetworkStateObserver,
    internal val batteryStateObserver: BatteryStateObserver,
    private val gamesHistory: GamesHistory,
    private val scheduledNotifications: ScheduledNotifications,
    internal val context: Context,
    internal val authenticationManager: AuthenticationManager,
    private val preferencesStore: PreferencesStore,
    internal val trackingManager: TrackingManager,
    internal val subscriptionStateCachedManager: SubscriptionStateCachedManager,
    internal val remoteConfigFetcher: RemoteConfigFetcher,
    private val pieceMover: PieceMover,
    private val gameActionProcessor: GameActionProcessor,
    internal val localeUtils: LocaleUtils,
    internal val appMusicPlayer: AppMusicPlayer,
    private val apiRequestManager: ApiRequestManager,
    private val soundVolume: SoundVolume,
    remoteConfigManager: RemoteConfigManager,
) : UiDriver {

    /**
     * Pairs an ABI name with a numeric offset, and findById looks an entry up by that offset.
     */
    enum class AbiConfigs(val config: String, val versionCodeOffset: Int) {
        DEBUG("", 0),
        ARMEABI_V7A("armeabi-v7a", 1),
        ARM64_V8A("arm64-v8a", 3),
        X86("x86", 6),
        X86_64("x86_64", 8);

        companion object {
            /**
             * Returns the first entry whose offset equals id, or null when none matches. For
             * example, 3 gives ARM64_V8A and 2 gives null.
             */
            fun findById(id: Int): AbiConfigs? {
                return values().firstOrNull { it.versionCodeOffset == id }
            }
        }
    }

    companion object {
        /**
         * Preference key written by updateIsEmailVerifiedPreference and read by
         * maybeAuthenticatedAndEmailVerified, which skips the full login data read once the key is
         * true.
         */
        const val IS_AUTHENTICATED_AND_EMAIL_VERIFIED = "isAuthenticatedAndEmailVerified"
    }

    /**
     * Unlimited capacity means doSend's trySend never fails for lack of room. gameEngineLoop
     * iterates this channel, taking one event at a time.
     */
    private val events = Channel<GameEvent>(Channel.UNLIMITED)
    /**
     * Each single-thread context gives one kind of work its own serial order, independent of the
     * others.
     */
    private val chessEngineCoroutineContext = newSingleThreadContext("ChessEngine")
    private val gameEngineLoopCoroutineContext = newSingleThreadContext("GameEngine")
    private val sendEventCoroutineContext = newSingleThreadContext("SendEvent")
    private val sendJsGameEventCoroutineContext = newSingleThreadContext("SendJsGameEvent")
    private val sendJsGlobalEventCoroutineContext = newSingleThreadContext("SendJsGlobalEvent")
    private val speechMediaPlayerCoroutineContext = newSingleThreadContext("SpeechMediaPlayer")
    /**
     * Chess-engine requests wait here. reducing enqueues them only when an engine exists, and
     * runChessEngine drains them.
     */
    private val chessEngineRequests = Channel<GameEvent.CoachEngineChessEngineActionReceived>(Channel.UNLIMITED)
    /**
     * Handles every translation-related event that reducing forwards to it, returning the new
     * AppState.
     */
    private val translationEventProcessor: TranslationEventProcessor = TranslationEventProcessorImplementation(localeUtils)

    /**
     * With a rendezvous channel, each send in onUiCommand suspends until the UI receives it. The
     * loop therefore does not reduce the next event until the UI has taken the current commands.
     */
    internal val commandsChannel: Channel<UiCommand> = Channel(Channel.RENDEZVOUS)
    /**
     * The UI sees only the receiving side of commandsChannel.
     */
    override val commands: ReceiveChannel<UiCommand> = commandsChannel

    /**
     * Built from cached or locally known values, so the first state needs no network. The HOME tab
     * is active at start.
     */
    var state = AppState(
        authenticationState = AuthenticationState(
            email = authenticationManager.currentEmail(),
            status = authenticationManager.status,
        ),
        remoteConfigState = RemoteConfigState(
            remoteConfig = remoteConfigManager.config,
        ),
        accountSubscriptionState = AccountSubscriptionState(
            subscriptionState = subscriptionStateCachedManager.cachedSubscriptionState(),
            isFreeTrialAvailable = subscriptionStateCachedManager.cachedSubscriptionStatus().isFreeTrialAvailable,
        ),
        activeHudButton = BottomHudButton.HOME,
    )

    /**
     * Replaces only the email; status, pages and the other authentication fields are kept.
     */
    private fun AppState.addingAuthenticationEmail(email: String): AppState {
        return this.copy(
            authenticationState = authenticationState.copy(
                email = email,
            )
        )
    }

    /**
     * Shared final step of the login check: optionally dismisses the HUD, optionally announces a
     * finished login, stores the preference and calls onComplete. The two events travel through
     * sendGameEvent, so onComplete usually runs before the loop has reduced them.
     */
    internal fun authenticatedAndEmailVerifiedComplete(
        dismissingProgressHud: Boolean,
        sendingLoggedInEvent: Boolean,
        withUid: String?,
        onComplete: () -> Unit
    ) {
        if (dismissingProgressHud) {
            // Queued as an event, so the HUD is removed when the loop reduces it, not at this
            // call.
            onAuthenticationEvent(AuthenticationManagerEvent.DismissProgressHud)
        }
        if (sendingLoggedInEvent) {
            onAuthenticationEvent(AuthenticationManagerEvent.DidFinishLoginOrSignup)
        }
        // The preference becomes true exactly when withUid is non-null.
        updateIsEmailVerifiedPreference(withUid)
        onComplete()
    }

    private fun checkIfCanRunNativeLibsOrShowError(): Boolean {
        // findById(0) yields DEBUG, since DEBUG's offset is 0. allowedAbi then holds through the
        // DEBUG clause, and the result depends on whether the two binaries exist.
        val abiConfig = AbiConfigs.findById(0)
        val komodoExists = fileExists(komodoBinaryPath(context))
        val jsEngineExists = fileExists(jsEngineBinaryPath(context))
        // The ABI is allowed when any ABI the device supports equals the config's name, or when
        // the config is DEBUG.
        val allowedAbi = Build.SUPPORTED_ABIS.any { it == abiConfig?.config } ||
                abiConfig == AbiConfigs.DEBUG

        return if (komodoExists && jsEngineExists && allowedAbi) {
            true
        } else {
            // The loop reduces this event by reporting to analytics and setting canRunNativeLibs
            // to false. run() then leaves the chess engine unstarted.
            sendGameEvent(
                GameEvent.ProblemWithNativeLibs(
                    komodoLibFileExists = komodoExists,
                    jsLibFileExists = jsEngineExists,
                    isDeviceArchitectureSupported = allowedAbi,
                    apkArchitecture = abiConfig?.config ?: "unknown: 1530",
                    deviceArchitectures = Build.SUPPORTED_ABIS.joinToString(),
                )
            )
            false
        }
    }

    /**
     * Removes the top page. With a single page open, the list becomes empty and updatingAuthPages
     * closes the whole dialog, clearing its data and buttons too.
     */
    private suspend fun AppState.closingLastAuthPage(): AppState {
        return updatingAuthPages { pages -> pages.dropLast(1) }
    }

    /**
     * The coach hears the tab name whenever it differs from the previous state's. A null previous
     * state always counts as a change, so the first call always reports.
     */
    private suspend fun detectActiveHudButtonChange(state: AppState?, newState: AppState) {
        if (state?.activeHudButton != newState.activeHudButton) {
            coachEngine.onGlobalEvent(
                JsGlobalEvent.ActiveHudButtonChanged(
                    name = newState.activeHudButton.name,
                )
            )
        }
    }

    internal fun didUpdateAuthentication() {
        // Uses doSend on events directly rather than sendGameEvent, so the event is enqueued
        // synchronously on the calling thread.
        events.doSend(GameEvent.AuthenticationEvent(AuthenticationManagerEvent.DidUpdateAuthentication))
    }

    private suspend fun AppState.dismissingAllPopups(): AppState {
        // Goes through dismissingPopups so every popup's dismissal hook still reaches the coach.
        return dismissingPopups(popups)
    }

    private suspend fun AppState.dismissingAllPopupsIfSubscribed(isSubscribed: Boolean): AppState {
        // Only a subscribed user loses the open popups and the slide-from-bottom popup. Otherwise
        // the state is returned untouched.
        return if (isSubscribed) {
            dismissingAllPopups().dismissingSlideFromBottomPopupIfExists()
        } else {
            this
        }
    }

    /**
     * Each popup's dismissal hook is sent to the coach first, and the popups are removed from
     * state only afterwards.
     */
    private suspend fun AppState.dismissingPopups(popupsToDismiss: List<PopupState>): AppState {
        for (popupState in popupsToDismiss) {
            when (popupState) {
                is PopupState.ChessPiecePromotionPopup -> Unit
                is PopupState.GameEndPopup -> Unit
                is PopupState.Input -> {
                    // An Input popup without a game screen mode sends nothing, not even its own
                    // dismiss event id.
                    popupState.gameScreenMode?.let { gameScreenMode ->
                        coachEngine.onGameEvent(JsGameEvent.InputDialogDismissed(gameScreenMode))
                        popupState.data.userInterfaceEventIdOnDismiss?.let { userInterfaceEventId ->
                            coachEngine.onGameEvent(JsGameEvent.UserInterfaceEvent(gameScreenMode, userInterfaceEventId))
                        }
                    }
                }
                is PopupState.FancyMenu -> Unit
                is PopupState.TextPopupState.FeedbackPopup -> Unit
                is PopupState.TextPopupState.GameMessage -> {
                    // Game and global text messages notify the coach only when their data carries
                    // a dismiss event id.
                    popupState.data?.userInterfaceEventIdOnDismiss?.let { userInterfaceEventId ->
                        coachEngine.onGameEvent(
                            JsGameEvent.UserInterfaceEvent(
                                gameScreen = popupState.gameScreenMode,
                                id = userInterfaceEventId,
                            )
                        )
                    }
                }
                is PopupState.TextPopupState.GlobalMessage -> {
                    popupState.data?.userInterfaceEventIdOnDismiss?.let { userInterfaceEventId ->
                        coachEngine.onGlobalEvent(JsGlobalEvent.GlobalUserInterfaceEvent(userInterfaceEventId))
                    }
                }
                is PopupState.TextPopupState.WarningMessage -> Unit
                is PopupState.LessonOverlay -> Unit
                is PopupState.ShowDefinitionPopup -> Unit
                PopupState.ChooseBoardStylePopup -> Unit
                is PopupState.TextPopupState.ChallengerLocked -> Unit
            }
        }
        // filterNot with `in` compares by equality, so every popup equal to one being dismissed is
        // removed. For example, two equal warnings both go when one is dismissed.
        return updatePopups { popups ->
            popups.filterNot { it in popupsToDismiss }
        }
    }

    private suspend fun AppState.dismissingSlideFromBottomPopupIfExists(): AppState {
        // Only a GameSubscriptionPopup tells the coach it was closed, tagged with its game screen
        // mode. Other kinds are simply cleared.
        when (val slideFromBottomPopupState = slideFromBottomPopupState) {
            is SlideFromBottomPopupState.SubscriptionPopup, null -> Unit
            is SlideFromBottomPopupState.GameSubscriptionPopup ->
                coachEngine.onGameEvent(
                    event = JsGameEvent.SubscriptionDialogDismissed(slideFromBottomPopupState.gameScreenMode)
                )
            else -> Unit
        }
        // The slide-from-bottom popup is cleared in every case, including when none was open.
        return this.copy(slideFromBottomPopupState = null)
    }

    private fun <E> SendChannel<E>.doSend(element: E) {
        // On a closed channel, getOrThrow throws instead of dropping the element silently.
        trySend(element).getOrThrow() // The channel has unlimited size so this should always succeed
    }

    private fun execGlobalAction(globalAction: CoachEngine.Action.GlobalAction) {
        // Turns a coach global action into a GameEvent so it is reduced in order with everything
        // else.
        sendGameEvent(
            gameEvent = GameEvent.CoachEngineGlobalActionReceived(globalAction)
        )
    }

    private fun fileExists(fileName: String): Boolean {
        return File(fileName).exists()
    }

    internal fun gotTrackingIdFromFirebase(trackingId: String) {
        // The callback queues DidUpdateAuthentication, so the coach and the state pick up the new
        // authentication status.
        trackingManager.didUpdateIdForTracking(trackingId) { didUpdateAuthentication() }
    }

    internal fun maybeAuthenticatedAndEmailVerified(
        withUid: String?,
        scope: CoroutineScope,
        onComplete: () -> Unit
    ) {
        // The remote data is loaded only when the preference is still false and there is a user
        // id. Otherwise the check completes at once, with no HUD and no events.
        if (!preferencesStore.get(IS_AUTHENTICATED_AND_EMAIL_VERIFIED, false) && withUid != null) {
            // The HUD shown here is dismissed on the fatal-error path through
            // authenticatedAndEmailVerifiedComplete(true, ...).
            onAuthenticationEvent(AuthenticationManagerEvent.ShowProgressHud(localeUtils.getLocalizedString(R.string.logging_in)))
            // The callback receives the collections read, a tracking id and a flag that marks the
            // read error as fatal.
            databaseManager.readFirestoreData { mapCollectionToDocumentsList, trackingId, readErrorWhichIsConsideredFatal ->
                if (readErrorWhichIsConsideredFatal) {
                    val title = localeUtils.getLocalizedString(R.string.error_reading_firebase_data_title)
                    val text = localeUtils.getLocalizedString(R.string.error_reading_firebase_data_text)
                    onAuthenticationEvent(AuthenticationManagerEvent.NotifyUser(title, text))
                    // A fatal read signs the user out and completes with the HUD dismissed but no
                    // logged-in event.
                    authenticationManager.signOut()
                    authenticatedAndEmailVerifiedComplete(true, false, withUid, onComplete)
                } else {
                    // A successful read is processed in a new coroutine of the caller's scope, so
                    // the database callback returns immediately.
                    scope.launch {
                        maybeAuthenticatedAndEmailVerified11(
                            scope = this,
                            withUid = withUid,
                            mapCollectionToDocumentsList = mapCollectionToDocumentsList,
                            onComplete = onComplete,
                            trackingId = trackingId,
                        )
                    }
                }
            }
            // Starts right after the read is requested, not after it finishes. Its events reach
            // the loop through onAuthenticationEvent.
            authenticationManager.maybeEmailLoggedIn { event -> onAuthenticationEvent(event) }
        } else {
            // Nothing to load: the HUD is left alone, no logged-in event is sent, and the
            // preference is stored from withUid.
            authenticatedAndEmailVerifiedComplete(false, false, withUid, onComplete)
        }
    }

    /**
     * An authentication dialog with no pages left is closed entirely.
     */
    private fun AppState.maybeClosingAuthDialogIfNoPagesLeft(): AppState {
        return if (authenticationState.pages.isEmpty()) {
            this.closingAuthDialog()
        } else {
            this
        }
    }

    private fun maybeFetchOfferings() {
        // No fetch starts once offerings are fetched or while a fetch is running. Both flags are
        // set when the loop reduces the matching purchase events.
        if (!state.accountSubscriptionState.offeringsFetched &&
            !state.accountSubscriptionState.fetchingOfferingsInProgress
        ) {
            purchasesManager.fetchOfferings { event -> onPurchaseEvent(event) }
        }
    }

    private fun maybeFetchPurchases() {
        // Customer info is fetched only when the current subscription state came from the cache
        // and no fetch is running.
        if (state.accountSubscriptionState.subscriptionState.isFromCache &&
            !state.accountSubscriptionState.fetchingCustomerInfoInProgress
        ) {
            purchasesManager.fetchCustomerInfo { event -> onPurchaseEvent(event) }
        }
    }

    /**
     * Fetches customer info first, then offerings, each behind its own guard.
     */
    internal fun maybeFetchPurchasesOffer() {
        maybeFetchPurchases()
        maybeFetchOfferings()
    }

    internal fun Map<DatabaseCollection, List<DatabaseDocument>>.normalized(): Map<String, List<DatabaseDocument>> {
        // Keys by collection id. If two collections share an id, mapKeys keeps the later entry's
        // documents.
        return mapKeys { (collection, _) -> collection.id }
    }

    private fun AppState.notifyUser(at: NotifyUserAt, warning: UiWarning): AppState {
        // SUBSCRIPTION_DIALOG puts the warning on the subscription state, MAIN_SCREEN appends a
        // warning popup, and NOWHERE leaves the state unchanged.
        return when (at) {
            NotifyUserAt.SUBSCRIPTION_DIALOG ->
                this.copy(
                    accountSubscriptionState = accountSubscriptionState.copy(
                        warning = warning
                    )
                )
            NotifyUserAt.MAIN_SCREEN ->
                updatePopups { popups -> popups + PopupState.TextPopupState.WarningMessage(warning) }
            NotifyUserAt.NOWHERE ->
                this
        }
    }

    private fun AppState.processingLogInDialogData(logInDialogData: LogInDialogData?): AppState {
        // Null data closes the authentication dialog. Otherwise a log-in page replaces any open
        // pages.
        return if (logInDialogData == null) {
            closingAuthDialog()
        } else {
            openingAuthenticationDialog(
                authenticationData = logInDialogData.authenticationData,
                authenticationPageType = AuthenticationPageType.LOG_IN,
                buttons = logInDialogData.buttons,
                returnToPreviousPagesOnCancel = false,
            )
        }
    }

    private fun readFirestoreDataOnInit() {
        // The fatal-error flag is ignored here. The work runs in GlobalScope on IO, so it is not
        // cancelled together with run()'s scope.
        databaseManager.readFirestoreData { mapCollectionToDocumentsList, trackingId, _ ->
            GlobalScope.launch(Dispatchers.IO) {
                readFirestoreDataOnInit11(mapCollectionToDocumentsList, trackingId)
            }
        }
    }

    internal fun sendGameEvent(gameEvent: GameEvent) {
        // Returns without waiting. The send never suspends on the unlimited channel, and the
        // single thread starts the launched coroutines in dispatch order, so calls made one after
        // another from one thread arrive in that order.
        GlobalScope.launch(sendEventCoroutineContext) {
            events.send(gameEvent)
        }
    }

    internal fun sendJsGameEvent(gameEvent: JsGameEvent) {
        // Game events for the coach get their own thread, so they keep their call order without
        // waiting on the game loop.
        GlobalScope.launch(sendJsGameEventCoroutineContext) {
            coachEngine.onGameEvent(gameEvent)
        }
    }

    private fun sendJsGlobalEvent(globalEvent: JsGlobalEvent) {
        // Global events for the coach use a separate thread, so they are ordered among themselves
        // but not against game events.
        GlobalScope.launch(sendJsGlobalEventCoroutineContext) {
            coachEngine.onGlobalEvent(globalEvent)
        }
    }

    private fun AppState.showSelectCoachDialog(selectCoachData: SelectCoachData): AppState {
        // Replaces whatever slide-from-bottom popup was open with the coach picker.
        return this.copy(
            slideFromBottomPopupState = SlideFromBottomPopupState.SelectCoachPopup(
                data = selectCoachData
            )
        )
    }

    private fun showSubscriptionDialog(state: AppState, source: String): AppState {
        // Logs the source of the subscription popup ("home", "coaching_link" or the coach's own
        // source) before showing it.
        analytics.onSubscriptionPopupShown(source = source)
        return state.copy(
            slideFromBottomPopupState = SlideFromBottomPopupState.SubscriptionPopup,
        )
    }

    private fun AppState.showingPortrait(): AppState {
        var result = this
        // Applies GameEngineShowingPortrait1_1 to the game state of every screen mode, one mode
        // after another.
        GameScreenMode.values().forEach { m ->
            result = result.updateGameState(m, GameEngineShowingPortrait1_1)
        }
        return result
    }

    private suspend fun startOrLeaveTraining(state: AppState?, newState: AppState) {
        // Example: HOME to TRAIN requests a training start, and TRAIN to HOME requests leaving. A
        // change between two other tabs sends nothing, and neither does an unchanged tab.
        if (state?.activeHudButton != newState.activeHudButton) {
            when (newState.activeHudButton) {
                BottomHudButton.TRAIN -> coachEngine.onGlobalEvent(JsGlobalEvent.RequestStartTraining)
                else -> if (state?.activeHudButton == BottomHudButton.TRAIN) {
                    coachEngine.onGlobalEvent(JsGlobalEvent.RequestLeaveTraining)
                }
            }
        }
    }

    private suspend fun trackGamePerfEvent(
        mode: GameScreenMode,
        state: AppState,
        block: suspend (PerfTracker, StandardPosition) -> Unit
    ) {
        // Only PLAY mode is measured, and only when that mode has a chess game state.
        if (mode != GameScreenMode.PLAY) return
        val gameState = state.getChessGameState(mode)
        if (gameState != null) {
            block(perfTracker, gameState.position)
        }
    }

    private suspend fun AppState.transitioningToAuthPage(pageType: AuthenticationPageType): AppState {
        // Pages are changed through updatingAuthPages, so an empty result closes the dialog.
        return updatingAuthPages(GameEngineTransitioningToAuthPage2(pageType))
    }

    private fun updateIsEmailVerifiedPreference(withUid: String?) {
        // Stores whether a user id was present, and nothing about the email itself.
        preferencesStore.set(IS_AUTHENTICATED_AND_EMAIL_VERIFIED, withUid != null)
    }

    private suspend fun AppState.updatingAuthPages(
        block: (List<AuthenticationPage>) -> List<AuthenticationPage>
    ): AppState {
        // Applies block to the page list, then closes the dialog if no pages remain.
        return this.copy(
            authenticationState = authenticationState.copy(pages = block(authenticationState.pages))
        )
            .maybeClosingAuthDialogIfNoPagesLeft()
    }

    private suspend fun AppState.updatingFreeTrialAvailabilityAndInformingCoachEngine(): AppState {
        // Without subscription plans the state is returned unchanged, and neither the cache nor
        // the coach is touched.
        val subscriptionPlans = purchasesManager.getSubscriptionPlans(
            accountSubscriptionState = accountSubscriptionState,
            remoteConfigState = remoteConfigState,
        ) ?: return this

        val isFreeTrialAvailableUpdated = subscriptionPlans.isFreeTrialAvailable()

        // The cache is written before the coach is told, so the status sent next is read after the
        // save.
        subscriptionStateCachedManager.saveSubscriptionPlans(
            duration = subscriptionPlans.subscriptionDuration,
            freeTrialAvailable = isFreeTrialAvailableUpdated,
        )
        coachEngine.onGlobalEvent(
            event = JsGlobalEvent.SubscriptionStatusEvent(
                subscriptionStatus = subscriptionStateCachedManager.cachedSubscriptionStatus(),
            )
        )

        return this.copy(
            accountSubscriptionState = accountSubscriptionState.copy(
                isFreeTrialAvailable = isFreeTrialAvailableUpdated,
            )
        )
    }

    internal fun AppState.updatingSettings(settings: AppSettings): AppState {
        // Locale and music change immediately as side effects, before the new settings are copied
        // into state.
        localeUtils.updateLocale(settings.locale)
        appMusicPlayer.playMusicFile(settings.maybeMusicFile, settings.musicVolume)
        // After the settings are stored, showingPortrait reapplies to every screen mode's game
        // state.
        return this.copy(
            settings = settings
        ).showingPortrait()
    }

    private fun AppState.updatingSubscriptionStateSavingToCache(
        updatedSubscriptionState: SubscriptionState,
    ): AppState {
        // Persisted first so the cache matches the state that is returned.
        subscriptionStateCachedManager.saveSubscriptionState(updatedSubscriptionState)
        return this.copy(
            accountSubscriptionState = accountSubscriptionState.copy(
                subscriptionState = updatedSubscriptionState,
            )
        )
    }

    private suspend fun withStatePositionCheck(
        mode: GameScreenMode,
        state: AppState,
        position: StandardPosition,
        block: suspend () -> AppState,
    ): AppState {
        // A move applies only if the UI's board position equals the state's current position for
        // that mode. Example: two quick moves made from the same position; after the first is
        // reduced the position differs, so the second is logged and ignored.
        val gameState = state.getChessGameState(mode)
        if (gameState?.position == position) {
            return block()
        } else {
            Timber.w(
                IllegalStateException(
                    "Expected position ${position.fen}, but the state was $state"
                )
            )
            // The warning carries the whole state for diagnosis, and the state is returned
            // unchanged.
            return state
        }
    }

    override fun onAuthenticationEvent(event: AuthenticationManagerEvent) {
        // This callback and the three below only wrap and enqueue the event. Its real handling
        // happens later, on the loop thread.
        sendGameEvent(GameEvent.AuthenticationEvent(event))
    }

    override fun onPurchaseEvent(event: PurchasesManagerEvent) {
        sendGameEvent(GameEvent.PurchaseAction(event))
    }

    override fun onRemoteConfigEvent(event: RemoteConfigEvent) {
        sendGameEvent(GameEvent.RemoteConfigAction(event))
    }

    suspend fun onUiCommand(command: UiCommand) {
        // Suspends until the UI receives the command, because commandsChannel is a rendezvous
        // channel.
        commandsChannel.send(command)
    }

    override fun onUiEvent(event: UiEvent) {
        sendGameEvent(GameEvent.UiEventReceived(event))
    }

    /**
     * coroutineScope keeps run() suspended while any child runs. Cancelling the caller stops the
     * chess engine, queues, observers and loop together.
     */
    suspend fun run() = coroutineScope {
        // ChessEngine
        var chessEngine: ChessEngineRequestProcessor? = null
        // When the native-library check fails, chessEngine stays null, and reducing drops every
        // chess-engine request.
        if (checkIfCanRunNativeLibsOrShowError()) {
            // The engine is initialised in run()'s scope, so it lives as long as the other
            // children.
            chessEngine = this@GameEngine.chessEngine.initChessEngine(this)
            launch { runChessEngine(chessEngine) }
        }

        // The coach engine's script runtime: start() loads the script and answers events until
        // cancelled.
        launch(Dispatchers.IO) { runCoachStart() }

        // The network observer runs on IO for as long as run()'s scope lives.
        launch(Dispatchers.IO) { networkStateObserver.run() }

        // GameActionsQueues
        val gameActionsQueues = GameScreenMode.values().associateWith {
            // One queue per screen mode. The sendGameEvent callback feeds what a queue produces
            // back into the loop as events.
            GameActionsQueue(
                this,
                it,
                { gameEvent -> sendGameEvent(gameEvent) },
                false,
                speechMediaPlayerCoroutineContext = speechMediaPlayerCoroutineContext,
                apiRequestManager = apiRequestManager,
                context = context,
                soundVolume = soundVolume,
            )
        }

        // Waits for cancellation and then shuts every queue down.
        launch { runGameActionsQueues(gameActionsQueues.values) }

        // The coach engine's typed actions go to the game-action queues and to the loop's events.
        launch(Dispatchers.IO) { sendCoachActions(gameActionsQueues) }

        // GameEngine
        launch(gameEngineLoopCoroutineContext) {
            // The loop runs on its own single thread, so reducers never run concurrently with each
            // other.
            gameEngineLoop(gameActionsQueues, chessEngine)
        }
    }

    /**
     * Chess-engine requests are handed to the engine on its own thread, in the order the coach
     * sent them. Each request runs in its own coroutine, so a long search never holds up the game
     * loop and a stop request is not queued behind the search it stops.
     */
    private suspend fun runChessEngine(chessEngine: ChessEngineRequestProcessor?) = coroutineScope {
        // A mutable holder shared by every request coroutine, so all of them use the same engine
        // reference.
        val chessEngineRequestProcessor = Ref.ObjectRef<ChessEngineRequestProcessor?>()
        chessEngineRequestProcessor.element = chessEngine
        // The for loop ends only when chessEngineRequests is closed. Each request starts on the
        // single engine thread in arrival order, and a suspended one lets the next run.
        for (request in chessEngineRequests) {
            launch(chessEngineCoroutineContext) {
                gameEngineRun2_8_56(this@GameEngine, request, chessEngineRequestProcessor)
            }
        }
    }

    /**
     * Each queue runs its actions and its speech engine from the moment it is built. They stop
     * together with run()'s scope.
     */
    private suspend fun runGameActionsQueues(gameActionsQueues: Collection<GameActionsQueue>) {
        try {
            awaitCancellation()
        } finally {
            gameActionsQueues.forEach { it.shutdown() }
        }
    }

    /**
     * Starts the app's services and the coach engine, then turns every GameEvent into a new
     * AppState, one at a time, and hands each new state to the UI.
     */
    private suspend fun gameEngineLoop(
        gameActionsQueues: Map<GameScreenMode, GameActionsQueue>,
        chessEngine: ChessEngineRequestProcessor?,
    ) = coroutineScope {
        // These start-up calls run on the loop thread before any event is consumed. Events sent
        // meanwhile wait in the channel.
        runRemoteConfigFetch(this)
        startTrackingManager()
        launch(Dispatchers.IO) { runCheckInstallReferrer() }
        runPreloadSounds()
        runFetchPurchasesOffer()

        // character_init carries the stored data; the remote collections follow when read.
        launch {
            // InitialStateLoaded is queued only after startCoachEngine has returned, so the perf
            // mark follows the coach's initialise event.
            startCoachEngine(this, null, state, context, coachEngine, databaseManager, subscriptionStateCachedManager, authenticationManager)
            sendGameEvent(GameEvent.InitialStateLoaded)
        }
        // Remote collections are read in parallel with the coach's start-up.
        readFirestoreDataOnInit()
        // The listener is given this engine and the loop's scope.
        authenticationManager.addStateChangeListener(AuthenticationStateCheck(this@GameEngine, this))

        // Foregrounding also resumes the app music. Backgrounding also receives the game-action
        // queues.
        with(LifecycleHandler(ProcessLifecycleOwner.get().lifecycle)) {
            onLifecycleEvents(
                onForegrounded = {
                    onForegrounded(this@GameEngine)
                    foregroundAppMusic()
                },
                onActivated = { onActivated(this@GameEngine) },
                onDeactivated = { onDeactivated(this@GameEngine) },
                onBackgrounded = {
                    onBackgrounded(this@GameEngine, gameActionsQueues)
                    backgroundApp()
                },
            )
            // Time ticks, battery and network reach the coach only while the app is in the
            // foreground.
            runWhenInForeground { ForegroundLauncher(this@GameEngine)(this) }
        }

        // A null previous state makes the coach learn the initial tab and, when that tab is TRAIN,
        // start training.
        detectActiveHudButtonChange(null, state)
        startOrLeaveTraining(null, state)

        // Reducers append animations here during one event, and the loop drains them after that
        // event.
        val pendingAnimations = mutableListOf<DrWolfAnimation>()
        for (event in events) {
            val oldState = state
            val newState = reducing(oldState, event, gameActionsQueues, chessEngine, pendingAnimations, this)
            // state is updated before any command is sent, so code reading state sees the new
            // value.
            state = newState
            // AppState is compared by value, so an event that changes nothing sends no SetUiState.
            if (newState != oldState) {
                detectActiveHudButtonChange(oldState, newState)
                startOrLeaveTraining(oldState, newState)
                onUiCommand(UiCommand.SetUiState(newState))
                // Fires once, on the event where both flags first become true. Example: old state
                // (fetch done, coach not ready) and new state (both ready) fire it; later events
                // have both flags true on each side, so they never fire again.
                if (newState.isRemoteConfigFetchDone && newState.isCoachEngineInitialized &&
                    !(oldState.isRemoteConfigFetchDone && oldState.isCoachEngineInitialized)
                ) {
                    perfTracker.onFirstStateDisplayed()
                }
            }
            // Animations play on the state they belong to, so they go out after it.
            pendingAnimations.forEach { animation -> onUiCommand(UiCommand.PlayAnimation(animation)) }
            // The list is reused, so it is cleared before the next event.
            pendingAnimations.clear()
        }
    }

    private suspend fun reducing(
        state: AppState,
        event: GameEvent,
        gameActionsQueues: Map<GameScreenMode, GameActionsQueue>,
        chessEngine: ChessEngineRequestProcessor?,
        pendingAnimations: MutableList<DrWolfAnimation>,
        scope: CoroutineScope,
    ): AppState = when (event) {
        // Only marks a perf point; the state is unchanged.
        GameEvent.InitialStateLoaded -> {
            perfTracker.onInitialStateLoaded()
            state
        }
        is GameEvent.UiEventReceived ->
            state.reducingUiEvent(event.uiEvent, gameActionsQueues, pendingAnimations, scope)
        is GameEvent.CoachEngineGlobalActionReceived ->
            state.reducingGlobalAction(event.action, gameActionsQueues, scope)
        is GameEvent.CoachEngineDataStoreActionReceived -> {
            // Data-store writes are side effects and leave the state as it is. File writes and
            // iterable properties run in the given scope without blocking the loop.
            when (val action = event.action) {
                is CoachEngine.Action.DataStoreAction.DatabaseUpdate ->
                    databaseManager.update(action.collection, action.document)
                is CoachEngine.Action.DataStoreAction.StateFileUpdate ->
                    databaseManager.writeToStorageAsync(scope, action.collection, action.data)
                is CoachEngine.Action.DataStoreAction.SetIterableProperties ->
                    scope.launch { SetIterablePropertiesAction(this@GameEngine, action)() }
            }
            state
        }
        is GameEvent.CoachEngineAnalyticsActionReceived -> {
            when (val action = event.action) {
                is CoachEngine.Action.AnalyticsAction.AnalyticsLogEvent ->
                    analytics.logCoachEvent(action.eventName, action.properties)
                is CoachEngine.Action.AnalyticsAction.AnalyticsSetValue ->
                    analytics.set(action.key, action.value)
                is CoachEngine.Action.AnalyticsAction.Log ->
                    Timber.tag(action.tag).i(action.message)
            }
            state
        }
        is GameEvent.CoachEngineChessEngineActionReceived -> {
            // Without an engine the request is dropped and the coach gets no result.
            if (chessEngine != null) {
                chessEngineRequests.doSend(event)
            }
            state
        }
        is GameEvent.CoachEngineGameActionReceived ->
            gameActionProcessor.process(
                state,
                event,
                gameActionsQueues.speechEngineFor(event.gameScreenMode),
                GameEventHandler30(this),
                pendingAnimations,
                scope,
                UiCommandHandler31(this),
                JsGameEventHandler32(this),
                UpdatingSettingsFunction33(this),
            )
        is GameEvent.ChoiceRequestPending ->
            state.updateChoicesPending(event.gameScreenMode, true)
        is GameEvent.ReceivedSayAction -> {
            val action = event.action
            gameActionsQueues.speechEngineFor(event.gameScreenMode)?.handleReceivedSayAction(
                action.id,
                action.plainLine,
                action.line,
                action.hasPlayerName,
                action.opponent,
                action.locale,
                action.triggeredByUIEvent,
                state.settings.locale,
                state.settings.speakingMode,
                context,
                event.gameScreenMode,
                state.activeHudButton,
                state.remoteConfigState,
            )
            // Hint flow: a hint tap sets REQUESTED, and the coach's line answering that tap moves
            // it to TRANSLATION_PENDING.
            if (action.triggeredByUIEvent == UserInterfaceEventType.TAP_GAME_HINT_BUTTON) {
                state.updateHintRequestState(event.gameScreenMode, HintRequestState.TRANSLATION_PENDING)
            } else {
                state
            }
        }
        is GameEvent.ReceivedSayTranslatedAndLinkified -> {
            val action = event.action
            // The say action is repackaged as a translation event so the processor handles it like
            // any other.
            translationEventProcessor.process(
                state,
                GameEvent.TranslationEventReceived(
                    TranslationEvent.ReceivedSayTranslatedAndLinkifiedAction(
                        event.gameScreenMode,
                        action.id,
                        action.originalPlainText,
                        action.translatedLinkifiedText,
                        action.locale,
                        action.triggeredByUIEvent,
                    )
                ),
                JsGameEventHandler32(this),
            )
        }
        is GameEvent.ReceivedClearChatAndChoiceAction ->
            state.clearingChatAndChoice(event.gameScreenMode)
        is GameEvent.ProblemWithNativeLibs -> {
            // Reports which check failed, along with the APK and device architectures.
            analytics.onProblemWithNativeLibs(
                event.komodoLibFileExists,
                event.jsLibFileExists,
                event.isDeviceArchitectureSupported,
                event.apkArchitecture,
                event.deviceArchitectures,
            )
            // The UI can show that native libraries are unavailable.
            state.copy(canRunNativeLibs = false)
        }
        is GameEvent.PurchaseAction -> state.reducingPurchaseEvent(event.dataAction)
        is GameEvent.RemoteConfigAction -> when (val remoteConfigEvent = event.dataAction) {
            is RemoteConfigEvent.RemoteConfigFetchComplete -> {
                // Tracking and the coach see the new config before the state records it.
                trackingManager.remoteConfigChanged()
                coachEngine.onGlobalEvent(JsGlobalEvent.UpdateRemoteConfig(remoteConfigEvent.remoteConfig))
                // Marks the fetch as done, stores the config and recomputes free-trial
                // availability from it.
                state.copy(
                    isRemoteConfigFetchDone = true,
                    remoteConfigState = state.remoteConfigState.copy(remoteConfig = remoteConfigEvent.remoteConfig),
                ).updatingFreeTrialAvailabilityAndInformingCoachEngine()
            }
        }
        is GameEvent.DelayedEffectTriggered -> {
            // Delayed animations join pendingAnimations and go out after this event's state.
            when (val delayedEffect = event.delayedEffect) {
                is DelayedEffect.DelayedAnimations -> pendingAnimations.addAll(delayedEffect.animations)
                is DelayedEffect.DelayedBoardAnimations -> delayedEffect.animations.forEach { animation ->
                    pendingAnimations.scheduleBoardAnimation(event.gameScreenMode, animation)
                }
            }
            state
        }
        is GameEvent.BoardEffectTriggered -> when (val boardEffect = event.boardEffect) {
            is BoardEffect.BoardOverlayChange -> state.updateGameState(event.gameScreenMode) { gameState ->
                when (val command = boardEffect.command) {
                    is BoardOverlayCommand.AddArrow -> gameState.copy(arrows = gameState.arrows + command.arrow)
                    is BoardOverlayCommand.AddSquareHighlight -> gameState.copy(highlights = gameState.highlights + command.square)
                    // ClearArrows empties the list, and ClearArrowsAndAddCurrent leaves exactly
                    // one arrow.
                    BoardOverlayCommand.ClearArrows -> gameState.copy(arrows = emptyList())
                    is BoardOverlayCommand.ClearArrowsAndAddCurrent -> gameState.copy(arrows = listOf(command.arrow))
                }
            }
        }
        is GameEvent.PhraseTranslationComplete -> {
            val phraseData = event.phraseData
            // When linkification is still needed, the translated plain text, or the original plain
            // text if there is no translation, goes on to Linkify. Otherwise the translation
            // stands in for the linkified text, falling back to the original linkified text.
            val translationEvent = if (event.requiresLinkification) {
                TranslationEvent.Linkify(
                    event.gameScreen,
                    phraseData.id,
                    phraseData.targetLocale,
                    phraseData.originalPlainText,
                    event.translationResult ?: phraseData.originalPlainText,
                    phraseData.triggeredByUIEvent,
                )
            } else {
                TranslationEvent.ReceivedSayTranslatedAndLinkifiedAction(
                    event.gameScreen,
                    phraseData.id,
                    phraseData.originalPlainText,
                    event.translationResult ?: phraseData.originalLinkifiedText,
                    phraseData.targetLocale,
                    phraseData.triggeredByUIEvent,
                )
            }
            translationEventProcessor.process(state, GameEvent.TranslationEventReceived(translationEvent), JsGameEventHandler32(this))
        }
        is GameEvent.PhraseTranslationError ->
            translationEventProcessor.process(
                state,
                GameEvent.TranslationEventReceived(TranslationEvent.TranslationError(event.gameScreen)),
                JsGameEventHandler32(this),
            )
        is GameEvent.PhrasePronunciationComplete -> {
            // The coach learns the phrase's speech is done; the state is unchanged.
            coachEngine.onGameEvent(JsGameEvent.FinishedProcessingPhraseSpeech(gameScreen = event.gameScreen, id = event.id))
            state
        }
        is GameEvent.AuthenticationEvent -> state.reducingAuthenticationEvent(event.eventData)
        is GameEvent.TranslationEventReceived ->
            translationEventProcessor.process(state, event, JsGameEventHandler32(this))
    }

    /**
     * Each branch either returns a new state or only triggers side effects and falls through to
     * the final `return this`.
     */
    private suspend fun AppState.reducingUiEvent(
        uiEvent: UiEvent,
        gameActionsQueues: Map<GameScreenMode, GameActionsQueue>,
        pendingAnimations: MutableList<DrWolfAnimation>,
        scope: CoroutineScope,
    ): AppState {
        when (uiEvent) {
            is UiEvent.ViewDidAppear -> coachEngine.onGlobalEvent(JsGlobalEvent.ViewDidAppear(uiEvent.screen))
            is UiEvent.AchievementBannerDismissed -> return updateAchievements(GameEngineRun2_8_7(uiEvent))
            is UiEvent.PopupDismissed -> return dismissingPopups(listOf(uiEvent.popup))
            is UiEvent.SlideFromBottomPopupDismissed -> return dismissingSlideFromBottomPopupIfExists()
            is UiEvent.ShowcaseAreaChanged -> return copy(showcaseArea = uiEvent.showcaseArea)
            is UiEvent.UserInterfaceEvent -> {
                coachEngine.onGameEvent(JsGameEvent.UserInterfaceEvent(gameScreen = uiEvent.gameScreenMode, id = uiEvent.id))
                // Any other interface event only reaches the coach, and the state is unchanged.
                if (uiEvent.id == UserInterfaceEventType.TAP_GAME_HINT_BUTTON) {
                    return updateHintRequestState(uiEvent.gameScreenMode, HintRequestState.REQUESTED)
                }
            }
            is UiEvent.SelectBoardStyle -> coachEngine.onGlobalEvent(JsGlobalEvent.ChangeBoardStyle(uiEvent.boardStyle))
            is UiEvent.ChallengerItemClicked -> if (uiEvent.isEnabled) {
                coachEngine.onGlobalEvent(JsGlobalEvent.ChallengerChanged(uiEvent.challenger.id))
            } else {
                analytics.showedLockedChallengerMessage(uiEvent.challenger)
                return updatePopups(ChallengerLockedPopup(uiEvent))
            }
            is UiEvent.CoachItemClicked -> if (uiEvent.isEnabled) {
                coachEngine.onGlobalEvent(JsGlobalEvent.CoachChanged(uiEvent.coach.id))
            }
            is UiEvent.LessonItemClicked ->
                coachEngine.onGlobalEvent(JsGlobalEvent.RequestLessonDialog(uiEvent.lessonsTileItem.codename))
            is UiEvent.ChessBoardEvent.ChessBoardTapped -> {
                val gameScreenMode = uiEvent.gameScreenMode
                // A tap on an inactive board while the coach waits for a choice points at the
                // options.
                if (gameScreenMode != null && !uiEvent.isChessBoardActive &&
                    getGameState(gameScreenMode).gameChat.haveChoicesPending
                ) {
                    // Only a tap on an inactive board while choices are pending adds the wiggle.
                    pendingAnimations.add(DrWolfAnimation.WiggleChatOptions(gameScreenMode))
                }
            }
            is UiEvent.ChessBoardEvent.PiecePromotionRequested ->
                return updatePopups { popups -> chessPiecePromotionPopups(uiEvent, popups) }
            is UiEvent.ChessBoardEvent.PieceMoved -> {
                // Without a game screen mode the move is ignored.
                val gameScreenMode = uiEvent.gameScreenMode ?: return this
                return withStatePositionCheck(gameScreenMode, this, uiEvent.position) {
                    playerMoved(gameScreenMode, uiEvent.move, uiEvent.triggeredByDragNDrop, pendingAnimations)
                }
            }
            is UiEvent.ChessBoardEvent.InvalidMoveAttempted -> uiEvent.gameScreenMode?.let { gameScreenMode ->
                coachEngine.onGameEvent(JsGameEvent.MoveAttempt(gameScreen = gameScreenMode, from = uiEvent.from, to = uiEvent.to))
            }
            is UiEvent.PiecePromoted -> {
                val popup = uiEvent.popup
                // A promotion popup without a mode is dismissed, and no move is made.
                val gameScreenMode = popup.gameScreenMode ?: return dismissingPopups(listOf(popup))
                return withStatePositionCheck(gameScreenMode, this, popup.position) {
                    // The popup is dismissed before the move is applied, so the move works on a
                    // state without it.
                    dismissingPopups(listOf(popup))
                        .playerMoved(gameScreenMode, uiEvent.promotionMove, null, pendingAnimations)
                }
            }
            is UiEvent.PlayerOptionClicked -> {
                analytics.onChatOptionClicked(uiEvent.button.label)
                // An option without an action sends an empty action string.
                coachEngine.onGameEvent(
                    JsGameEvent.ChoiceResponse(
                        gameScreen = uiEvent.gameScreenMode,
                        action = uiEvent.button.action ?: "",
                        parameters = uiEvent.button.parameters,
                    )
                )
                // After the answer, the chat is updated through GameEngineRun2_8_5 and choices are
                // marked as no longer pending.
                return updateChat(uiEvent.gameScreenMode, GameEngineRun2_8_5)
                    .updateChoicesPending(uiEvent.gameScreenMode, false)
            }
            is UiEvent.ErrorMessage ->
                return updatePopups { popups -> popups + PopupState.TextPopupState.GlobalMessage(uiEvent.title, uiEvent.text) }
            is UiEvent.PlayerResponse ->
                coachEngine.onGlobalEvent(JsGlobalEvent.PlayerResponse(uiEvent.action, uiEvent.parameters))
            is UiEvent.GameEndClosed -> {
                coachEngine.onGameEvent(JsGameEvent.GameEndClosed(gameScreen = uiEvent.gameScreenMode))
                // Every game-end popup is removed, not just one.
                return updatePopups { popups -> popups.filterNot { it is PopupState.GameEndPopup } }
            }
            UiEvent.HomeWinrateClicked -> coachEngine.onGlobalEvent(JsGlobalEvent.ShowWinrateResultsMenu)
            is UiEvent.GlobalInputPopupFilled ->
                coachEngine.onGlobalEvent(JsGlobalEvent.GlobalInputResponse(uiEvent.questionTag, uiEvent.input, uiEvent.data))
            is UiEvent.InputPopupFilled ->
                coachEngine.onGameEvent(
                    JsGameEvent.InputResponse(gameScreen = uiEvent.gameScreenMode, input = uiEvent.input, questionTag = uiEvent.questionTag)
                )
            UiEvent.LessonBackButtonClicked ->
                coachEngine.onGameEvent(JsGameEvent.RequestLeaveLesson(GameScreenMode.LESSON))
            // Back press priority: the newest popup, then the slide-from-bottom popup, then the
            // top authentication page, then stats, then the lesson. Example: with two popups open,
            // only the last one added is dismissed.
            UiEvent.BackButtonPressed -> return when {
                popups.isNotEmpty() -> dismissingPopups(listOf(popups.last()))
                slideFromBottomPopupState != null -> dismissingSlideFromBottomPopupIfExists()
                authenticationState.pages.isNotEmpty() -> closingLastAuthPage()
                isStatsAndAchievementsOpened -> copy(isStatsAndAchievementsOpened = false)
                activeGameScreenMode == GameScreenMode.LESSON -> {
                    coachEngine.onGameEvent(JsGameEvent.RequestLeaveLesson(GameScreenMode.LESSON))
                    this
                }
                else -> {
                    // Nothing in the app's own state is left to close, so the UI handles the
                    // press.
                    onUiCommand(UiCommand.DispatchBackButtonPress)
                    this
                }
            }
            is UiEvent.FancyMenuOptionClicked -> {
                coachEngine.onGlobalEvent(
                    JsGlobalEvent.FancyMenuOptionSelected(uiEvent.popup.menuData.id, uiEvent.option.id ?: uiEvent.option.title)
                )
                // The menu stays open unless the tapped option asks to dismiss it.
                if (uiEvent.option.dismissMenuOnTap) {
                    return updatePopups(GameEngineRun2_8_9(uiEvent))
                }
            }
            is UiEvent.FancyMenuSliderValueChanged -> when (uiEvent.id) {
                // The music volume changes live here, while only the debounced event below reaches
                // the coach.
                MenuSlider.MUSIC_VOLUME -> appMusicPlayer.adjustMusicVolume(uiEvent.value)
            }
            is UiEvent.FancyMenuSliderValueChangedDebounced ->
                coachEngine.onGlobalEvent(JsGlobalEvent.MenuSliderValueChanged(uiEvent.id, uiEvent.value))
            UiEvent.OpenPrivacyPolicy -> onUiCommand(UiCommand.OpenPrivacyPolicy)
            UiEvent.OpenTermsAndConditions -> onUiCommand(UiCommand.OpenTermsAndConditions)
            UiEvent.FeedbackEmailSent -> Unit
            UiEvent.SendingFeedbackEmailFailed -> {
                // The popup gives the ids the user can quote in a mail of their own.
                analytics.onSendingFeedbackEmailFailed()
                return updatePopups { popups -> feedbackPopups(popups) }
            }
            is UiEvent.SelectCoachButtonClicked -> {
                coachEngine.onGlobalEvent(JsGlobalEvent.CoachChanged(uiEvent.coach.id))
                return updatePopups { popups -> removeSelectedCoachPopup(popups, uiEvent) }
            }
            UiEvent.DidSelectYearlySubscription -> return copy(
                accountSubscriptionState = accountSubscriptionState.copy(subscriptionButtonSelected = SubscriptionSelectType.YEARLY)
            )
            UiEvent.DidSelectMonthlySubscription -> return copy(
                accountSubscriptionState = accountSubscriptionState.copy(subscriptionButtonSelected = SubscriptionSelectType.MONTHLY)
            )
            UiEvent.SubscriptionViewClicked -> return showSubscriptionDialog(this, "home")
            UiEvent.DismissAllPopups -> return dismissingAllPopups()
            UiEvent.NotificationClicked -> coachEngine.onGlobalEvent(JsGlobalEvent.NotificationClick)
            is UiEvent.AnimateOnMainView -> onUiCommand(UiCommand.MainViewAnimation(uiEvent.animation))
            UiEvent.MainMenuOptionsRequested ->
                coachEngine.onGlobalEvent(JsGlobalEvent.GlobalUserInterfaceEvent(UserInterfaceEventType.TAP_HOME_MENU_BUTTON))
            is UiEvent.AchievementItemClicked ->
                coachEngine.onGlobalEvent(JsGlobalEvent.RequestAchievementDescription(uiEvent.achievementItem.achievement.id))
            UiEvent.StatsAndAchievementsBackButtonClicked -> return copy(isStatsAndAchievementsOpened = false)
            UiEvent.PhotoClickedGlobal -> coachEngine.onGlobalEvent(JsGlobalEvent.SelectCoachGlobal)
            is UiEvent.PhotoClickedGame -> coachEngine.onGameEvent(JsGameEvent.SelectCoach(gameScreen = uiEvent.gameScreenMode))
            // Retries whichever purchase fetches are neither done nor running.
            UiEvent.RetryFetchingPurchasesOfferAndRemoteConfig -> maybeFetchPurchasesOffer()
            is UiEvent.TranslationErrorChoiceMade -> {
                // The speech engine may be missing. The translation error is cleared in both
                // branches regardless.
                val speechEngine = gameActionsQueues.speechEngineFor(uiEvent.gameScreenMode)
                when (uiEvent.translationErrorChoice) {
                    TranslationErrorChoice.TRY_AGAIN -> speechEngine?.restartRequests()
                    TranslationErrorChoice.SWITCH_TO_ENGLISH -> {
                        speechEngine?.switchToEnglish()
                        // The coach is told about the switch even when no speech engine exists.
                        coachEngine.onGameEvent(JsGameEvent.SwitchToEnglish(gameScreen = uiEvent.gameScreenMode))
                    }
                }
                return clearingTranslationError(uiEvent.gameScreenMode)
            }
            UiEvent.MenuGoBack -> coachEngine.onGlobalEvent(JsGlobalEvent.MenuGoBack)
            UiEvent.DismissPurchaseWarning -> return copy(
                accountSubscriptionState = accountSubscriptionState.copy(warning = null)
            )
            // Restore results come back as purchase events and are shown in the subscription
            // dialog.
            UiEvent.RestorePurchasesClicked -> {
                purchasesManager.restorePurchases(
                    NotifyUserAt.SUBSCRIPTION_DIALOG,
                    RestorePurchasesSource.SUBSCRIPTION_DIALOG,
                    PurchasesEventHandler38(this@GameEngine),
                )
            }
            is UiEvent.BuyOfferButtonClicked -> onUiCommand(UiCommand.BuyOffer(uiEvent.notifyUserAt, uiEvent.productPackage))
            // Dismissing the top page closes the dialog when it was the last one.
            UiEvent.AuthGoBack -> return closingLastAuthPage()
            UiEvent.AuthCloseDialogCanceling -> return closingAuthDialog()
            is UiEvent.AuthTransitionToPage -> return transitioningToAuthPage(uiEvent.page)
            is UiEvent.Authenticate ->
                authenticationManager.authenticate(uiEvent.provider, uiEvent.data, AuthenticationEventHandler19(this@GameEngine))
            is UiEvent.AuthEmailPasswordSignUp ->
                authenticationManager.emailPasswordSignUp(uiEvent.email, uiEvent.password, uiEvent.data, AuthenticationEventHandler20(this@GameEngine))
            is UiEvent.AuthEmailPasswordLogIn ->
                authenticationManager.emailPasswordLogIn(uiEvent.email, uiEvent.password, uiEvent.data, AuthenticationEventHandler21(this@GameEngine))
            is UiEvent.AuthResetPassword ->
                authenticationManager.resetPassword(uiEvent.email, uiEvent.data, AuthenticationEventHandler22(this@GameEngine))
            is UiEvent.AuthChangePassword ->
                authenticationManager.updatePassword(uiEvent.currentPassword, uiEvent.password, uiEvent.data, AuthenticationEventHandler23(this@GameEngine))
            is UiEvent.AuthDeleteAccountWithPassword ->
                authenticationManager.reAuthenticateWithPasswordAndDeleteAccount(uiEvent.data, uiEvent.password, AuthenticationEventHandler25(this@GameEngine))
            is UiEvent.AuthDontWantToUseCurrentEmail -> {
                // Signs out before switching pages, so the next page starts with no account signed
                // in.
                authenticationManager.signOut()
                return updatingAuthPages(LoginPageUpdate(uiEvent))
            }
            is UiEvent.AuthReloadAndCloseIfEmailVerified ->
                authenticationManager.reloadData(DidUpdateAuthenticationAction26(this@GameEngine))
            is UiEvent.AuthSendVerificationEmail ->
                authenticationManager.sendVerificationEmail(uiEvent.data, AuthenticationEventHandler27(this@GameEngine))
            is UiEvent.BottomNavigationClicked -> {
                // Logs the tab change to analytics before switching tabs.
                analytics.onMainScreenTabChanged(uiEvent.bottomHudButton)
                return copy(activeHudButton = uiEvent.bottomHudButton)
            }
            is UiEvent.LinkClicked -> when (val link = uiEvent.link) {
                is DrWolfLink.BrokenLink -> Timber.w(link.parsingException, "Broken link ${link.url}")
                is DrWolfLink.GenericLink -> coachEngine.onGlobalEvent(JsGlobalEvent.Link(link.url))
                is DrWolfLink.SquareHighlightLink -> link.gameScreenMode?.let { gameScreenMode ->
                    pendingAnimations.scheduleBoardAnimation(gameScreenMode, DrWolfBoardAnimation.HighlightChessBoardSquare(link.square))
                }
                is DrWolfLink.SendEmail -> onUiCommand(UiCommand.SendEmail(link.email, link.subject, null))
                DrWolfLink.ShowTermsOfService -> onUiCommand(UiCommand.OpenTermsAndConditions)
                DrWolfLink.ShowPrivacyPolicy -> onUiCommand(UiCommand.OpenPrivacyPolicy)
                // Only the coaching link changes state; the other links send a command or a coach
                // event, or only log.
                DrWolfLink.ShowCoachingLink -> return showSubscriptionDialog(this, "coaching_link")
            }
        }
        // Reached by every branch that only had side effects.
        return this
    }

    /**
     * The player's move goes through the piece mover, which tells the coach about it; the perf
     * tracker then waits for the coach's answer to the new position.
     */
    private suspend fun AppState.playerMoved(
        gameScreenMode: GameScreenMode,
        move: RawMove,
        triggeredByDragNDrop: Boolean?,
        pendingAnimations: MutableList<DrWolfAnimation>,
    ): AppState {
        // The piece mover returns the new state and may add animations and send commands or coach
        // events through the handlers.
        val newState = pieceMover.movePiece(
            gameScreenMode,
            this,
            move,
            pendingAnimations,
            triggeredByDragNDrop,
            true,
            UiCommandHandler31(this@GameEngine),
            JsGameEventHandler32(this@GameEngine),
        )
        // The perf block sees the position after the move.
        trackGamePerfEvent(gameScreenMode, newState, ::trackPlayerMoveFirst)
        return newState
    }

    private suspend fun AppState.reducingGlobalAction(
        action: CoachEngine.Action.GlobalAction,
        gameActionsQueues: Map<GameScreenMode, GameActionsQueue>,
        scope: CoroutineScope,
    ): AppState {
        // Same shape as reducingUiEvent: branches return a new state or fall through to `return
        // this`.
        when (action) {
            is CoachEngine.Action.GlobalAction.CoachEngineInitialized ->
                return copy(isCoachEngineInitialized = true).processingLogInDialogData(action.logInDialogData)
            is CoachEngine.Action.GlobalAction.Mode -> return copy(
                activeGameScreenMode = action.appModeData.activeGameScreen,
                lessonState = lessonState.copy(
                    showCapturedPiecesForLesson = action.appModeData.showCapturedPiecesForLesson ?: false,
                ),
            )
            is CoachEngine.Action.GlobalAction.GoToTab -> return copy(activeHudButton = action.value)
            is CoachEngine.Action.GlobalAction.LessonsState -> return copy(
                lessonsMenuState = LessonsMenuState(action.points, action.possiblePoints, action.lessonSections.toLessonsItems())
            )
            is CoachEngine.Action.GlobalAction.UpdateWinrateHomeScreenData -> return copy(homeWinrate = action.data)
            is CoachEngine.Action.GlobalAction.AchievementsBadge -> return copy(achievementsBadge = action.value)
            is CoachEngine.Action.GlobalAction.UpdateStatsAndAchievements -> return copy(statsAndAchievementsState = action.data)
            is CoachEngine.Action.GlobalAction.ShowStatsAndAchievements ->
                return copy(statsAndAchievementsState = action.data, isStatsAndAchievementsOpened = true)
            is CoachEngine.Action.GlobalAction.ShowAchievement -> return updateAchievements(ShowAchievementUpdate(action))
            is CoachEngine.Action.GlobalAction.Showcase -> return copy(showcaseState = action.showcaseState)
            is CoachEngine.Action.GlobalAction.Settings -> return updatingSettings(action.settings)
            // Applies GameEngineRun2_8_48 to every screen mode that has a speech engine; the state
            // is unchanged.
            CoachEngine.Action.GlobalAction.ClearSpeechGlobal -> withEachSpeechEngine(gameActionsQueues, GameEngineRun2_8_48)
            is CoachEngine.Action.GlobalAction.ShowFancyMenu -> return updatePopups(ShowFancyMenuUpdate(action))
            is CoachEngine.Action.GlobalAction.ShowText -> return updatePopups(ShowTextUpdate(action))
            is CoachEngine.Action.GlobalAction.ShowChessboardDialog -> return updatePopups(ShowChessboardDialogUpdate(action, this@GameEngine))
            CoachEngine.Action.GlobalAction.ShowBoardStyleDialog -> return updatePopups(GameEngineRun2_8_46)
            is CoachEngine.Action.GlobalAction.SelectCoach -> return showSelectCoachDialog(action.data)
            is CoachEngine.Action.GlobalAction.ShowSubscriptionDialog -> return showSubscriptionDialog(this, action.source)
            is CoachEngine.Action.GlobalAction.ShowLoginDialog -> return openingAuthenticationDialog(
                authenticationData = action.logInDialogData.authenticationData,
                authenticationPageType = AuthenticationPageType.LOG_IN,
                buttons = action.logInDialogData.buttons,
                returnToPreviousPagesOnCancel = false,
                isDismissible = action.isDismissible,
            )
            is CoachEngine.Action.GlobalAction.ShowChangePasswordDialog -> return openingAuthenticationDialog(
                authenticationData = action.data,
                authenticationPageType = AuthenticationPageType.CHANGE_PASSWORD,
                buttons = emptyList(),
                returnToPreviousPagesOnCancel = true,
            )
            is CoachEngine.Action.GlobalAction.DeleteAccount ->
                // A password account confirms with its password on the delete page; other
                // providers sign in again.
                if (authenticationManager.isEmailPasswordAuthentication()) {
                    return openingAuthenticationDialog(
                        authenticationData = action.data,
                        authenticationPageType = AuthenticationPageType.DELETE_ACCOUNT,
                        buttons = emptyList(),
                        returnToPreviousPagesOnCancel = true,
                    )
                } else {
                    // Other providers re-authenticate directly, and the state stays unchanged.
                    authenticationManager.reAuthenticateAndDeleteAccount(action.data, AuthenticationEventHandler34(this@GameEngine))
                }
            is CoachEngine.Action.GlobalAction.InputRemoteConfigValue -> return updatePopups(GameEngineRun2_8_47(action))
            is CoachEngine.Action.GlobalAction.ForceRemoteConfigUpdate -> {
                // A forced config reaches the coach and the state, but isRemoteConfigFetchDone is
                // left untouched.
                coachEngine.onGlobalEvent(JsGlobalEvent.UpdateRemoteConfig(action.value))
                return copy(remoteConfigState = remoteConfigState.copy(remoteConfig = action.value))
            }
            // Only signs out; any status change arrives later as its own event.
            CoachEngine.Action.GlobalAction.LogOut -> authenticationManager.signOut()
            is CoachEngine.Action.GlobalAction.RestorePurchases ->
                purchasesManager.restorePurchases(NotifyUserAt.MAIN_SCREEN, action.source, PurchasesEventHandler38(this@GameEngine))
            CoachEngine.Action.GlobalAction.ManageSubscription -> purchasesManager.manageYourSubscriptions(
                accountSubscriptionState.subscriptionState.activeProductIdentifier,
                PurchasesEventHandler39(this@GameEngine),
            )
            CoachEngine.Action.GlobalAction.TestFreeTrial -> return updatingFreeTrialAvailabilityAndInformingCoachEngine()
            is CoachEngine.Action.GlobalAction.ShareString -> onUiCommand(UiCommand.ShareWithCard(action.value, action.coachId))
            CoachEngine.Action.GlobalAction.ShareAllGames -> onUiCommand(UiCommand.ShareAllGames(gamesHistory.gamesHistoryUri))
            is CoachEngine.Action.GlobalAction.SendFeedbackAction ->
                onUiCommand(UiCommand.ComposeFeedbackEmail(databaseManager.getStateFileUri(context), action.data))
            CoachEngine.Action.GlobalAction.RequestReview -> onUiCommand(UiCommand.RequestReview)
            // Both actions open the Google Play store.
            CoachEngine.Action.GlobalAction.ForwardToStoreReviewPage,
            CoachEngine.Action.GlobalAction.OpenAppStore -> onUiCommand(UiCommand.OpenGooglePlayStore)
            CoachEngine.Action.GlobalAction.JoinDiscord -> onUiCommand(UiCommand.JoinDiscord)
            CoachEngine.Action.GlobalAction.ShowPrivacyPolicy -> onUiCommand(UiCommand.OpenPrivacyPolicy)
            CoachEngine.Action.GlobalAction.ShowTermsAndConditions -> onUiCommand(UiCommand.OpenTermsAndConditions)
            is CoachEngine.Action.GlobalAction.SchedulePushNotifications ->
                scheduledNotifications.scheduleNotifications(action.pushData, settings.currentCoach)
            is CoachEngine.Action.GlobalAction.CancelPushNotifications ->
                scheduledNotifications.cancelNotifications(action.identifiers)
            // Answers the coach's request with whether notifications are currently enabled.
            CoachEngine.Action.GlobalAction.NotificationsRequestStatus ->
                coachEngine.onGlobalEvent(JsGlobalEvent.NotificationsStatus(areNotificationsEnabled(context)))
            is CoachEngine.Action.GlobalAction.SaveStateToClipboard -> {
                stateAndClipboardManager.saveStateToClipboard(action.stateString)
                return updatePopups(ShowClipboardSavedPopups)
            }
            CoachEngine.Action.GlobalAction.LoadStateFromClipboard -> {
                // A failed load only shows a failure popup, and the coach is not restarted.
                val stateFromClipboard = try {
                    stateAndClipboardManager.loadStateFromClipboard()
                } catch (e: Exception) {
                    Timber.w(e, "Failed to load state from clipboard")
                    return updatePopups(ClipboardFailedPopups)
                }
                // A successful load restarts the coach with the clipboard state in place of the
                // stored state.
                startCoachEngine(scope, stateFromClipboard, this, context, coachEngine, databaseManager, subscriptionStateCachedManager, authenticationManager)
                return updatePopups(ClipboardLoadedPopups)
            }
            CoachEngine.Action.GlobalAction.ShowUserIds -> {
                // Falls back to the local tracking id, and to "none" when no user is authenticated
                // and verified.
                val text = "Tracking: ${trackingManager.userIdForTracking() ?: trackingManager.localTrackingId()}\n" +
                    "User: ${authenticationManager.userIdIfAuthenticatedAndVerified() ?: "none"}\n" +
                    "Device: ${databaseManager.deviceId()}"
                clipboardManager.copyToClipboard("App IDs", text)
                return updatePopups(GameEngineRun2_8_45(text))
            }
        }
        return this
    }

    /**
     * The in-progress flags are set by the Started events and cleared by the Fetched, Failed or
     * Canceled events.
     */
    private suspend fun AppState.reducingPurchaseEvent(event: PurchasesManagerEvent): AppState = when (event) {
        is PurchasesManagerEvent.SubscribedSuccessfully -> {
            // Order: save to cache, clear purchaseInProgress, notify, then dismiss all popups only
            // if the purchase left the user subscribed.
            val newState = updatingSubscriptionStateSavingToCache(event.subscriptionData)
                .updatingAccountSubscriptionState { it.copy(purchaseInProgress = false) }
                .notifyUser(event.notifyUserAt, UiWarning.PurchaseWarning.PurchasedSuccessfully)
                .dismissingAllPopupsIfSubscribed(event.subscriptionData.isSubscribed)
            // The coach hears the new status after the subscription state has been saved to the
            // cache.
            coachEngine.onGlobalEvent(JsGlobalEvent.SubscriptionStatusEvent(subscriptionStateCachedManager.cachedSubscriptionStatus()))
            newState
        }
        is PurchasesManagerEvent.SubscriptionFailed ->
            updatingAccountSubscriptionState { it.copy(purchaseInProgress = false) }
                .notifyUser(event.notifyUserAt, UiWarning.PurchaseWarning.SalePurchaseWarning(event.errorCode))
        // Marks customer info as being fetched, which makes maybeFetchPurchases skip a repeat
        // call.
        PurchasesManagerEvent.CustomerInfoDataFetchStarted ->
            updatingAccountSubscriptionState { it.copy(fetchingCustomerInfoInProgress = true) }
        is PurchasesManagerEvent.CustomerInfoDataFetched ->
            updatingSubscriptionStateSavingToCache(event.subscriptionData)
                .updatingAccountSubscriptionState { it.copy(fetchingCustomerInfoInProgress = false) }
                .updatingFreeTrialAvailabilityAndInformingCoachEngine()
        // Failure only clears the in-progress flag, so a retry can start again.
        PurchasesManagerEvent.CustomerInfoDataFetchFailed ->
            updatingAccountSubscriptionState { it.copy(fetchingCustomerInfoInProgress = false) }
        // Marks offerings as being fetched, which makes maybeFetchOfferings skip a repeat call.
        PurchasesManagerEvent.OfferingsDataFetchStarted ->
            updatingAccountSubscriptionState { it.copy(fetchingOfferingsInProgress = true) }
        // Success sets offeringsFetched, which stops later offering fetches, and recomputes
        // free-trial availability.
        PurchasesManagerEvent.OfferingsDataFetched ->
            updatingAccountSubscriptionState { it.copy(offeringsFetched = true, fetchingOfferingsInProgress = false) }
                .updatingFreeTrialAvailabilityAndInformingCoachEngine()
        // Failure clears only the in-progress flag, so offeringsFetched stays false and a retry is
        // allowed.
        PurchasesManagerEvent.OfferingsDataFetchFailed ->
            updatingAccountSubscriptionState { it.copy(fetchingOfferingsInProgress = false) }
        // Marks a purchase as running until a success, failure or cancel event clears it.
        PurchasesManagerEvent.SubscriptionStartedPurchase ->
            updatingAccountSubscriptionState { it.copy(purchaseInProgress = true) }
        is PurchasesManagerEvent.RestorePurchasesLoadingStarted ->
            updatingAccountSubscriptionState { it.copy(restorePurchasesInProgress = true, showProgressAt = event.notifyUserAt) }
        is PurchasesManagerEvent.RestorePurchasesLoadingFailed ->
            updatingAccountSubscriptionState { it.copy(restorePurchasesInProgress = false, showProgressAt = NotifyUserAt.NOWHERE) }
                .notifyUser(event.notifyUserAt, UiWarning.PurchaseWarning.RestorePurchasesFailed)
        is PurchasesManagerEvent.RestorePurchasesFetched ->
            updatingSubscriptionStateSavingToCache(event.subscriptionData)
                .updatingAccountSubscriptionState { it.copy(restorePurchasesInProgress = false, showProgressAt = NotifyUserAt.NOWHERE) }
                .notifyUser(
                    event.notifyUserAt,
                    UiWarning.PurchaseWarning.RestoringPurchasesSuccessful(event.subscriptionData.isSubscribed),
                )
        is PurchasesManagerEvent.OpenManageYourSubscriptions -> {
            // Opening the store's subscription page is a UI command; the state is unchanged.
            onUiCommand(UiCommand.OpenManageYourSubscriptions(event.activeSku))
            this
        }
        PurchasesManagerEvent.SubscriptionCanceled ->
            updatingAccountSubscriptionState { it.copy(purchaseInProgress = false) }
    }

    /**
     * Authentication events from the manager and from the login flow are reduced here, one per
     * loop turn.
     */
    private suspend fun AppState.reducingAuthenticationEvent(event: AuthenticationManagerEvent): AppState = when (event) {
        AuthenticationManagerEvent.DidFinishLoginOrSignup -> {
            // The coach is told before the dialog closes.
            coachEngine.onGlobalEvent(JsGlobalEvent.DidFinishLoginOrSignup)
            closingAuthDialog()
        }
        AuthenticationManagerEvent.SignOut -> {
            authenticationManager.signOut()
            this
        }
        AuthenticationManagerEvent.WantEmailVerification -> transitioningToAuthPage(AuthenticationPageType.VERIFY_EMAIL)
        is AuthenticationManagerEvent.DidSignIn -> {
            coachEngine.onGlobalEvent(JsGlobalEvent.DidSignIn(event.isNewUser, event.providerId, event.email, event.userId))
            // A sign-in without an email keeps the stored one.
            event.email?.let { email -> addingAuthenticationEmail(email) } ?: this
        }
        is AuthenticationManagerEvent.AuthError -> {
            // Logs the exception message to analytics, or the title when there is none.
            analytics.onAuthError(event.exception?.message ?: event.title)
            updatePopups(GameEngineRun2_8_54(event, this@GameEngine))
        }
        is AuthenticationManagerEvent.WrongPassword -> updatePopups(GameEngineRun2_8_55(event))
        is AuthenticationManagerEvent.NotifyUser -> updatePopups(GameEngineRun2_8_52(event))
        is AuthenticationManagerEvent.ShowProgressHud -> updateHud(GameEngineRun2_8_51(event))
        AuthenticationManagerEvent.DismissProgressHud -> updateHud(GameEngineRun2_8_50)
        is AuthenticationManagerEvent.DidUpdatePassword -> closingLastAuthPage()
        is AuthenticationManagerEvent.DidDeleteAccount -> {
            // After deletion the local data and the tracking user are cleared and the dialog
            // closes.
            databaseManager.didDeleteUserAccount()
            trackingManager.didDeleteUser(purchaseEventRef(this@GameEngine))
            closingAuthDialog()
        }
        // Clears both field error messages at once.
        AuthenticationManagerEvent.ResetError -> copy(
            authenticationState = authenticationState.copy(passwordErrorMessage = null, emailErrorMessage = null)
        )
        AuthenticationManagerEvent.DidUpdateAuthentication -> {
            // The status is read once, so the coach and the state receive the same value.
            val status = authenticationManager.status
            coachEngine.onGlobalEvent(JsGlobalEvent.DidUpdateAuthenticationStatus(status))
            copy(
                authenticationState = authenticationState.copy(
                    email = authenticationManager.currentEmail(),
                    status = status,
                )
            )
        }
    }

    private fun AppState.updatingAccountSubscriptionState(
        block: (AccountSubscriptionState) -> AccountSubscriptionState,
    ): AppState = copy(accountSubscriptionState = block(accountSubscriptionState))

    /**
     * Clears the data, buttons and pages together. An empty page list is what counts as a closed
     * dialog.
     */
    private fun AppState.closingAuthDialog(): AppState = copy(
        authenticationState = authenticationState.copy(data = null, buttons = emptyList(), pages = emptyList())
    )

    /**
     * With returnToPreviousPagesOnCancel the page goes on top of the open ones, so cancelling it
     * shows them again; otherwise it replaces them.
     */
    private fun AppState.openingAuthenticationDialog(
        authenticationData: AuthData,
        authenticationPageType: AuthenticationPageType,
        buttons: List<LogInButton>,
        returnToPreviousPagesOnCancel: Boolean,
        isDismissible: Boolean = true,
    ): AppState {
        // isDismissible defaults to true; only ShowLoginDialog passes its own value.
        val page = AuthenticationPage(authenticationPageType, isDismissible)
        return copy(
            authenticationState = authenticationState.copy(
                data = authenticationData,
                buttons = buttons,
                pages = if (returnToPreviousPagesOnCancel) authenticationState.pages + page else listOf(page),
            )
        )
    }

}

/**
 * What initChessEngine hands back: the started engine, answering one coach request at a time.
 */
internal typealias ChessEngineRequestProcessor =
    suspend (CoachEngine.Action.ChessEngineAction, GameScreenMode) -> CoachEngine.Event.JsGameEvent.ChessEngineResult?

internal fun Map<GameScreenMode, GameActionsQueue>.speechEngineFor(mode: GameScreenMode): SpeechEngine? {
    // Null when the mode has no queue or the queue has no speech engine.
    return this[mode]?.speechEngine
}

internal fun withEachSpeechEngine(gameActionsQueues: Map<GameScreenMode, GameActionsQueue>, action: (SpeechEngine) -> Unit) {
    // Visits every screen mode and skips any without a speech engine.
    GameScreenMode.values().forEach {
        gameActionsQueues.speechEngineFor(it)?.let { speechEngine ->
            action(speechEngine)
        }
    }
}

/**
 * Example: whiteRole equal to the CHARACTER id and blackRole equal to the PLAYER id give
 * isWhiteCharacter true and player BLACK. If neither role is the PLAYER id, the function throws.
 */
fun InitGameState.composeChessGameState(
    chessGameStateSource: ChessGameStateSource,
): ChessGameState {
    val isWhiteCharacter = whiteRole == Role.CHARACTER.id
    // Compares the PLAYER id against whiteRole first, so if both roles held it, WHITE would win.
    val player = when (Role.PLAYER.id) {
        whiteRole -> Color.WHITE
        blackRole -> Color.BLACK
        else -> throw IllegalStateException("Cannot determine which color is used by player")
    }
    return ChessGameState(
        isWhiteCharacter,
        player,
        InitGameState.position(this),
        isBlackPawnsStars,
        isBoardInteractionEnabled,
        canMoveDrWolfPieces,
        chessGameStateSource,
        legalMoves,
        isMeltAnimation,
    )
}

/**
 * Builds the single InitializeCoachEngine event from the device id, legacy and current stored
 * data, platform and build details, config, authentication, subscription status, the active tab
 * and the device form factor.
 */
private suspend fun initCoachEngine(
    legacyInitialState: CoachEngineState?,
    initialState: Map<String, List<DatabaseDocument>>,
    authenticationStatus: AuthenticationStatus,
    newAppState: AppState,
    context: Context,
    coachEngine: CoachEngine,
    databaseManager: DatabaseManager,
    subscriptionStateCachedManager: SubscriptionStateCachedManager,
) {
    // Only the language part of the current locale is passed to the coach.
    val locale = getCurrentLocale(context)
        .language
    coachEngine.onGlobalEvent(
        CoachEngine.Event.JsGlobalEvent.InitializeCoachEngine(
            databaseManager.deviceId(),
            legacyInitialState?.data,
            initialState,
            "Android",
            Build.VERSION.SDK_INT,
            BuildConfiguration.currentBuildConfig().id,
            newAppState.remoteConfigState.remoteConfig,
            authenticationStatus,
            databaseManager.haveToShowLoginDialog(),
            subscriptionStateCachedManager.cachedSubscriptionStatus(),
            newAppState.activeHudButton,
            context.resources.getBoolean(R.bool.isPhone),
            locale,
        )
    )
}

/**
 * Reads all stored data and initialises the coach with it. A non-null state replaces the stored
 * current state, while the legacy state always comes from storage.
 */
suspend fun startCoachEngine(
    scope: CoroutineScope,
    state: Map<String, List<DatabaseDocument>>? = null,
    newAppState: AppState,
    context: Context,
    coachEngine: CoachEngine,
    databaseManager: DatabaseManager,
    subscriptionStateCachedManager: SubscriptionStateCachedManager,
    authenticationManager: AuthenticationManager,
) {
    // The read runs on IO but stays within the caller's context, so cancelling that scope cancels
    // the read.
    val data = withContext(scope.coroutineContext + Dispatchers.IO) { databaseManager.readAllData() }
    val legacyCoachEngineState = data.legacyState.coachEngineState
    val initialState = state ?: data.state
    // The authentication status is taken at start time, after the data read.
    val authenticationStatus = authenticationManager.status
    initCoachEngine(
        legacyCoachEngineState,
        initialState,
        authenticationStatus,
        newAppState,
        context,
        coachEngine,
        databaseManager,
        subscriptionStateCachedManager,
    )
}
