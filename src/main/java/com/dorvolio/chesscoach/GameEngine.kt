package com.dorvolio.chesscoach

import android.content.Context
import android.os.Build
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
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.music.AppMusicPlayer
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import timber.log.Timber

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
     * Maps each ABI name to its versionCodeOffset, so an offset can be turned back into an ABI.
     * The offsets are distinct, so findById matches at most one entry.
     */
    enum class AbiConfigs(val config: String, val versionCodeOffset: Int) {
        DEBUG("", 0),
        ARMEABI_V7A("armeabi-v7a", 1),
        ARM64_V8A("arm64-v8a", 3),
        X86("x86", 6),
        X86_64("x86_64", 8);

        companion object {
            /**
             * Returns null when no entry has this offset. The caller then reports the ABI as
             * unknown.
             */
            fun findById(id: Int): AbiConfigs? {
                return values().firstOrNull { it.versionCodeOffset == id }
            }
        }
    }

    companion object {
        const val IS_AUTHENTICATED_AND_EMAIL_VERIFIED = "isAuthenticatedAndEmailVerified"
    }

    private val events = Channel<GameEvent>(Channel.UNLIMITED)
    private val chessEngineCoroutineContext = newSingleThreadContext("ChessEngine")
    private val gameEngineLoopCoroutineContext = newSingleThreadContext("GameEngine")
    private val sendEventCoroutineContext = newSingleThreadContext("SendEvent")
    private val sendJsGameEventCoroutineContext = newSingleThreadContext("SendJsGameEvent")
    private val sendJsGlobalEventCoroutineContext = newSingleThreadContext("SendJsGlobalEvent")
    private val speechMediaPlayerCoroutineContext = newSingleThreadContext("SpeechMediaPlayer")

    /**
     * Rendezvous channel: onUiCommand suspends until the UI side actually receives the command, so
     * commands cannot pile up unseen.
     */
    internal val commandsChannel: Channel<UiCommand> = Channel(Channel.RENDEZVOUS)
    override val commands: ReceiveChannel<UiCommand> = commandsChannel

    /**
     * Seeded from the cached subscription state and status, so the first frame needs no network.
     * isFromCache later makes maybeFetchPurchases refresh it.
     */
    var state = AppState(
        authenticationState = AuthenticationState(
            email = authenticationManager.currentEmail(),
            authenticationStatus = authenticationManager.status,
        ),
        remoteConfigState = RemoteConfigState(
            config = remoteConfigManager.config,
        ),
        accountSubscriptionState = AccountSubscriptionState(
            subscriptionState = subscriptionStateCachedManager.cachedSubscriptionState(),
            showFreeTrialAvailable = subscriptionStateCachedManager.cachedSubscriptionStatus().isFreeTrialAvailable,
        ),
        activeHudButton = BottomHudButton.HOME,
    )

    private fun AppState.addingAuthenticationEmail(email: String): AppState {
        return this.copy(
            authenticationState = authenticationState.copy(
                email = email,
            )
        )
    }

    /**
     * Queues the HUD and login events before storing the preference and calling onComplete. The
     * preference becomes true only when withUid is non-null.
     */
    internal fun authenticatedAndEmailVerifiedComplete(
        dismissingProgressHud: Boolean,
        sendingLoggedInEvent: Boolean,
        withUid: String?,
        onComplete: () -> Unit
    ) {
        if (dismissingProgressHud) {
            onAuthenticationEvent(AuthenticationManagerEvent.DismissProgressHud)
        }
        if (sendingLoggedInEvent) {
            onAuthenticationEvent(AuthenticationManagerEvent.DidFinishLoginOrSignup)
        }
        updateIsEmailVerifiedPreference(withUid)
        onComplete()
    }

    private fun checkIfCanRunNativeLibsOrShowError(): Boolean {
        // Offset 0 matches DEBUG, so allowedAbi below is true through the DEBUG clause whatever
        // Build.SUPPORTED_ABIS holds.
        val abiConfig = AbiConfigs.findById(0)
        val komodoExists = fileExists(komodoBinaryPath(context))
        val jsEngineExists = fileExists(jsEngineBinaryPath(context))
        val allowedAbi = Build.SUPPORTED_ABIS.any { it == abiConfig?.config } ||
                abiConfig == AbiConfigs.DEBUG

        // The chess engine is started only when both binaries exist and the ABI is allowed.
        // Otherwise the failure details go out as a game event, and run() passes a null chess
        // engine on.
        return if (komodoExists && jsEngineExists && allowedAbi) {
            true
        } else {
            sendGameEvent(
                GameEvent.ProblemWithNativeLibs(
                    komodoExists = komodoExists,
                    jsEngineExists = jsEngineExists,
                    allowedAbi = allowedAbi,
                    abiConfig = abiConfig?.config ?: "unknown: 1530",
                    supportedAbis = Build.SUPPORTED_ABIS.joinToString(),
                )
            )
            false
        }
    }

    private suspend fun AppState.closingLastAuthPage(): AppState {
        // dropLast on an empty list returns an empty list. The dialog then closes through
        // updatingAuthPages.
        return updatingAuthPages { pages -> pages.dropLast(1) }
    }

    private suspend fun detectActiveHudButtonChange(state: AppState?, newState: AppState) {
        // A null previous state always counts as a change, so the first state is reported.
        if (state?.activeHudButton != newState.activeHudButton) {
            coachEngine.onGlobalEvent(
                JsGlobalEvent.ActiveHudButtonChanged(
                    hudButtonName = newState.activeHudButton.name,
                )
            )
        }
    }

    internal fun didUpdateAuthentication() {
        events.doSend(GameEvent.AuthenticationEvent(AuthenticationManagerEvent.DidUpdateAuthentication))
    }

    private suspend fun AppState.dismissingAllPopups(): AppState {
        return dismissingPopups(popups)
    }

    /**
     * Unsubscribed users keep all popups, including subscription prompts.
     */
    private suspend fun AppState.dismissingAllPopupsIfSubscribed(isSubscribed: Boolean): AppState {
        return if (isSubscribed) {
            dismissingAllPopups().dismissingSlideFromBottomPopupIfExists()
        } else {
            this
        }
    }

    /**
     * Each dismissed popup first tells the coach engine about its dismiss action, then all popups
     * equal to one in the list are removed. Input popups notify only when they carry a
     * gameScreenMode.
     */
    private suspend fun AppState.dismissingPopups(popupsToDismiss: List<PopupState>): AppState {
        for (popupState in popupsToDismiss) {
            when (popupState) {
                is PopupState.ChessPiecePromotionPopup -> Unit
                is PopupState.GameEndPopup -> Unit
                is PopupState.Input -> {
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
                    popupState.data?.userInterfaceEventIdOnDismiss?.let { userInterfaceEventId ->
                        coachEngine.onGameEvent(
                            JsGameEvent.UserInterfaceEvent(
                                gameScreenMode = popupState.gameScreenMode,
                                userInterfaceEventId = userInterfaceEventId,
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
        return updatePopups { popups ->
            popups.filterNot { it in popupsToDismiss }
        }
    }

    private suspend fun AppState.dismissingSlideFromBottomPopupIfExists(): AppState {
        // Only GameSubscriptionPopup reports its dismissal to the coach engine. Every
        // slide-from-bottom popup is cleared regardless.
        when (val slideFromBottomPopupState = slideFromBottomPopupState) {
            is SlideFromBottomPopupState.SubscriptionPopup, null -> Unit
            is SlideFromBottomPopupState.GameSubscriptionPopup ->
                coachEngine.onGameEvent(
                    event = JsGameEvent.SubscriptionDialogDismissed(slideFromBottomPopupState.gameScreenMode)
                )
            else -> Unit
        }
        return this.copy(slideFromBottomPopupState = null)
    }

    private fun <E> SendChannel<E>.doSend(element: E) {
        // getOrThrow throws if the channel is closed, so a send after shutdown fails loudly
        // instead of being dropped.
        trySend(element).getOrThrow() // The channel has unlimited size so this should always succeed
    }

    private fun execGlobalAction(globalAction: CoachEngine.Action.GlobalAction) {
        sendGameEvent(
            gameEvent = GameEvent.CoachEngineGlobalActionReceived(globalAction)
        )
    }

    private fun fileExists(fileName: String): Boolean {
        return File(fileName).exists()
    }

    internal fun gotTrackingIdFromFirebase(trackingId: String?) {
        trackingManager.didUpdateIdForTracking(trackingId) { didUpdateAuthentication() }
    }

    internal fun maybeAuthenticatedAndEmailVerified(
        withUid: String?,
        scope: CoroutineScope,
        onComplete: () -> Unit
    ) {
        // The read runs only once per verified login. After the preference is set, or when there
        // is no uid, this completes at once without touching the HUD.
        if (!preferencesStore.get(IS_AUTHENTICATED_AND_EMAIL_VERIFIED, false) && withUid != null) {
            onAuthenticationEvent(AuthenticationManagerEvent.ShowProgressHud(localeUtils.getLocalizedString(R.string.logging_in)))
            // On a fatal read error the user is notified, signed out and the progress HUD is
            // dismissed. The data is not processed.
            databaseManager.readFirestoreData { mapCollectionToDocumentsList, readX, readErrorWhichIsConsideredFatal ->
                if (readErrorWhichIsConsideredFatal) {
                    val title = localeUtils.getLocalizedString(R.string.error_reading_firebase_data_title)
                    val text = localeUtils.getLocalizedString(R.string.error_reading_firebase_data_text)
                    onAuthenticationEvent(AuthenticationManagerEvent.NotifyUser(title, text))
                    authenticationManager.signOut()
                    authenticatedAndEmailVerifiedComplete(true, false, withUid, onComplete)
                } else {
                    // Successful reads are handled in the caller's scope, so they are cancelled
                    // along with it.
                    scope.launch {
                        maybeAuthenticatedAndEmailVerifiedRead(
                            withUid = withUid,
                            collectionsToDocuments = mapCollectionToDocumentsList,
                            onComplete = onComplete,
                            readX = readX,
                        )
                    }
                }
            }
            // Called right after the read is started, without waiting for its callback.
            authenticationManager.maybeEmailLoggedIn { event -> onAuthenticationEvent(event) }
        } else {
            authenticatedAndEmailVerifiedComplete(false, false, withUid, onComplete)
        }
    }

    private fun AppState.maybeClosingAuthDialogIfNoPagesLeft(): AppState {
        return if (authenticationState.pages.isEmpty()) {
            this.closingAuthDialog()
        } else {
            this
        }
    }

    private fun maybeFetchOfferings() {
        // Skipped once offerings are fetched or while a fetch is in flight, so repeated calls
        // never start duplicate requests.
        if (!state.accountSubscriptionState.offeringsFetched &&
            !state.accountSubscriptionState.fetchingOfferingsInProgress
        ) {
            purchasesManager.fetchOfferings { event -> onPurchaseEvent(event) }
        }
    }

    private fun maybeFetchPurchases() {
        // Customer info is refetched only while the current subscription state still comes from
        // the cache and no request is running.
        if (state.accountSubscriptionState.subscriptionState.isFromCache &&
            !state.accountSubscriptionState.fetchingCustomerInfoInProgress
        ) {
            purchasesManager.fetchCustomerInfo { event -> onPurchaseEvent(event) }
        }
    }

    internal fun maybeFetchPurchasesOffer() {
        maybeFetchPurchases()
        maybeFetchOfferings()
    }

    /**
     * Keys by collection id. If two collections shared an id, mapKeys would keep the last one.
     */
    internal fun Map<DatabaseCollection, List<DatabaseDocument>>.normalized(): Map<String, List<DatabaseDocument>> {
        return mapKeys { (collection, _) -> collection.id }
    }

    private fun AppState.notifyUser(at: NotifyUserAt, warning: UiWarning): AppState {
        return when (at) {
            NotifyUserAt.SUBSCRIPTION_DIALOG ->
                this.copy(
                    accountSubscriptionState = accountSubscriptionState.copy(
                        subscriptionDialogWarning = warning
                    )
                )
            NotifyUserAt.MAIN_SCREEN ->
                updatePopups { popups -> popups + PopupState.TextPopupState.WarningMessage(warning) }
            // NOWHERE leaves the state untouched, so the warning is discarded.
            NotifyUserAt.NOWHERE ->
                this
        }
    }

    private fun AppState.processingLogInDialogData(logInDialogData: LogInDialogData?): AppState {
        // A null login payload closes the auth dialog instead of opening it.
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
        // The read-error flag is ignored here. The work runs on GlobalScope, so it is not
        // cancelled with run()'s scope.
        databaseManager.readFirestoreData { mapCollectionToDocumentsList, readX, _ ->
            GlobalScope.launch(Dispatchers.IO) {
                readFirestoreDataOnInitRead(mapCollectionToDocumentsList, readX)
            }
        }
    }

    internal fun sendGameEvent(gameEvent: GameEvent) {
        // Each launch goes to one dedicated thread, which runs its tasks in FIFO order. Events
        // therefore reach the channel in call order, and the caller returns at once without
        // suspending.
        GlobalScope.launch(sendEventCoroutineContext) {
            events.send(gameEvent)
        }
    }

    internal fun sendJsGameEvent(gameEvent: JsGameEvent) {
        GlobalScope.launch(sendJsGameEventCoroutineContext) {
            coachEngine.onGameEvent(gameEvent)
        }
    }

    private fun sendJsGlobalEvent(globalEvent: JsGlobalEvent) {
        GlobalScope.launch(sendJsGlobalEventCoroutineContext) {
            coachEngine.onGlobalEvent(globalEvent)
        }
    }

    private fun AppState.showSelectCoachDialog(selectCoachData: SelectCoachData): AppState {
        return this.copy(
            slideFromBottomPopupState = SlideFromBottomPopupState.SelectCoachPopup(
                selectCoachData = selectCoachData
            )
        )
    }

    private fun showSubscriptionDialog(state: AppState, source: String): AppState {
        analytics.onSubscriptionPopupShown(source = source)
        return state.copy(
            slideFromBottomPopupState = SlideFromBottomPopupState.SubscriptionPopup,
        )
    }

    private fun AppState.showingPortrait(): AppState {
        var result = this
        // Applies showingPortrait to the game state of every GameScreenMode, not only the active
        // one.
        GameScreenMode.values().forEach { m ->
            result = result.updateGameState(m) { d -> d.showingPortrait() }
        }
        return result
    }

    private suspend fun startOrLeaveTraining(state: AppState?, newState: AppState) {
        // A null previous state counts as a change, so starting on TRAIN requests training.
        // Leaving is requested only when the previous button was TRAIN.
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
        // Perf tracking covers PLAY mode only. It is skipped when that mode has no chess game
        // state.
        if (mode != GameScreenMode.PLAY) return
        val gameState = state.getChessGameState(mode)
        if (gameState != null) {
            block(perfTracker, gameState.position)
        }
    }

    private suspend fun AppState.transitioningToAuthPage(pageType: AuthenticationPageType): AppState {
        return updatingAuthPages { pages -> pages + pageType }
    }

    private fun updateIsEmailVerifiedPreference(withUid: String?) {
        preferencesStore.set(IS_AUTHENTICATED_AND_EMAIL_VERIFIED, withUid != null)
    }

    /**
     * Every change to the page stack goes through here, so the auth dialog closes automatically
     * once the stack is empty.
     */
    private suspend fun AppState.updatingAuthPages(
        block: (List<AuthenticationPageType>) -> List<AuthenticationPageType>
    ): AppState {
        return this.copy(
            authenticationState = authenticationState.copy(pages = block(authenticationState.pages))
        )
            .maybeClosingAuthDialogIfNoPagesLeft()
    }

    private suspend fun AppState.updatingFreeTrialAvailabilityAndInformingCoachEngine(): AppState {
        // Without subscription plans the state is returned unchanged: nothing is cached and the
        // coach engine is not told.
        val subscriptionPlans = purchasesManager.getSubscriptionPlans(
            accountSubscriptionState = accountSubscriptionState,
            remoteConfigState = remoteConfigState,
        ) ?: return this

        val isFreeTrialAvailableUpdated = subscriptionPlans.isFreeTrialAvailable

        // Saved before the event below, because that event reads the status back from the cache.
        subscriptionStateCachedManager.saveSubscriptionPlans(
            subscriptionDuration = subscriptionPlans.subscriptionDuration,
            isFreeTrialAvailable = isFreeTrialAvailableUpdated,
        )
        coachEngine.onGlobalEvent(
            event = JsGlobalEvent.SubscriptionStatusEvent(
                subscriptionStatus = subscriptionStateCachedManager.cachedSubscriptionStatus(),
            )
        )

        return this.copy(
            accountSubscriptionState = accountSubscriptionState.copy(
                showFreeTrialAvailable = isFreeTrialAvailableUpdated,
            )
        )
    }

    internal fun AppState.updatingSettings(settings: AppSettings): AppState {
        localeUtils.updateLocale(settings.locale)
        appMusicPlayer.playMusicFile(settings.maybeMusicFile, this@GameEngine.state.settings.musicVolume)
        return this.copy(
            settings = settings
        ).showingPortrait()
    }

    private fun AppState.updatingSubscriptionStateSavingToCache(
        updatedSubscriptionState: SubscriptionState,
    ): AppState {
        // Writes to the cache before returning the new state, so a restart starts from this
        // subscription state.
        subscriptionStateCachedManager.saveSubscriptionState(updatedSubscriptionState)
        return this.copy(
            accountSubscriptionState = accountSubscriptionState.copy(
                subscriptionState = updatedSubscriptionState,
            )
        )
    }

    /**
     * Runs block only if the stored position for the mode still equals the expected one. A stale
     * result is logged and the state is kept as it is.
     */
    private fun withStatePositionCheck(
        mode: GameScreenMode,
        state: AppState,
        position: StandardPosition,
        block: () -> AppState,
    ): AppState {
        val gameState = state.getChessGameState(mode)
        if (gameState?.position == position) {
            return block()
        } else {
            Timber.w(
                IllegalStateException(
                    "Expected position ${position.fen}, but the state was $state"
                )
            )
            return state
        }
    }

    override fun onAuthenticationEvent(event: AuthenticationManagerEvent) {
        sendGameEvent(GameEvent.AuthenticationEvent(event))
    }

    override fun onPurchaseEvent(event: PurchasesManagerEvent) {
        sendGameEvent(GameEvent.PurchaseAction(event))
    }

    override fun onRemoteConfigEvent(event: RemoteConfigEvent) {
        sendGameEvent(GameEvent.RemoteConfigAction(event))
    }

    suspend fun onUiCommand(command: UiCommand) {
        commandsChannel.send(command)
    }

    override fun onUiEvent(event: UiEvent) {
        sendGameEvent(GameEvent.UiEventReceived(event))
    }

    /**
     * coroutineScope returns only after every child launched below has finished.
     */
    suspend fun run() = coroutineScope {
        // ChessEngine
        var chessEngine: ChessEngine? = null
        if (checkIfCanRunNativeLibsOrShowError()) {
            // Without the native libs the loop receives a null chess engine.
            chessEngine = this@GameEngine.chessEngine.initChessEngine(this)
            launch { runChessEngine() }
        }

        launch(Dispatchers.IO) { coachEngine.bridge.run() }

        launch(Dispatchers.IO) { coachEngine.enginesIntegration.run() }

        launch(Dispatchers.IO) { coachEngine.speechEnginesFacade.run() }

        launch(Dispatchers.IO) { coachEngine.speechEngine.run() }

        launch(Dispatchers.IO) { networkStateObserver.run() }

        // GameActionsQueues
        val gameActionsQueues = GameScreenMode.values().associateWith {
            GameActionsQueue(
                this,
                it,
                { gameEvent -> sendGameEvent(gameEvent) },
                false,
                backgroundDispatcher = speechMediaPlayerCoroutineContext,
                apiRequestManager = apiRequestManager,
                context = context,
                soundVolume = soundVolume,
            )
        }

        fun Map<GameScreenMode, GameActionsQueue>.speechEngineFor(mode: GameScreenMode): SpeechEngine? {
            return this[mode]?.speechEngine
        }

        fun Map<GameScreenMode, GameActionsQueue>.withEachSpeechEngine(action: (SpeechEngine) -> Unit) {
            GameScreenMode.values().forEach {
                speechEngineFor(it)?.let { speechEngine ->
                    action(speechEngine)
                }
            }
        }

        launch { runGameActionsQueues(gameActionsQueues.values) }

        // GameEngine
        launch(gameEngineLoopCoroutineContext) {
            gameEngineLoop(gameActionsQueues, chessEngine)
        }
    }

}

/**
 * Builds the board state from InitGameState. The player's color is whichever role matches
 * Role.PLAYER.id, with white checked first. Throws IllegalStateException when neither role is the
 * player.
 */
fun InitGameState.composeChessGameState(
    chessGameStateSource: ChessGameStateSource,
): ChessGameState {
    // Only the white role is checked, so this is false whenever white is not Role.CHARACTER.id,
    // whatever black holds.
    val isWhiteCharacter = whiteRole == Role.CHARACTER.id
    // Branches are tried in order, so if both roles equal Role.PLAYER.id the player is white.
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
 * Sends the one InitializeCoachEngine event. Arguments are positional, so their order must match
 * that event's constructor.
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
    // Only the language code is passed (for example "en"), not the region.
    val locale = context
        .getCurrentLocale()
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
 * Reads stored data before starting the engine. A non-null state replaces the stored state, but
 * legacy state always comes from storage.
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
    // The read runs on Dispatchers.IO, combined with the scope's context, and this call suspends
    // until it finishes.
    val data = withContext(scope.coroutineContext + Dispatchers.IO) { databaseManager.readAllData() }
    val legacyCoachEngineState = data.legacyState.coachEngineState
    // Null falls back to the stored state; an empty map is still used as given.
    val initialState = state ?: data.state
    // The status is read once here and is not updated after the engine starts.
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
