/*
 * Builds the object graph for the app in two tiers: an application-wide component that wires
 * services once and injects the App, MainActivity and WebActivity, and a per-board child component
 * that assembles a ChessBoardAdapter with its painters and input handling. Callers obtain a
 * Builder, supply the application Context, and call build(); the board component is then reached
 * through chessBoardComponentBuilder(), which shares the parent's providers. Every dependency is
 * held as a javax.inject.Provider. Providers wrapped in DoubleCheck hand out a single memoized
 * instance, while bare factories create a new object on each get().
 */
package com.dorvolio.chesscoach;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolio.chessboard.vm.movesinput.CBMovesHandler_Factory;
import com.dorvolio.chesscoach.authenticationManager.AndroidAuthenticationManager_Factory;
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager;
import com.dorvolio.chesscoach.board.view.CBPreviewDelegate_Factory;
import com.dorvolio.chesscoach.board.view.ChessBoardView;
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter_Factory;
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainterImpl_Factory;
import com.dorvolio.chesscoach.chessExplanationEngine.AndroidCoroutineContextFactory_Factory;
import com.dorvolio.chesscoach.chessboard.BlackSquaresBoardPainter_Factory;
import com.dorvolio.chesscoach.chessboard.ChessBoardAdapter;
import com.dorvolio.chesscoach.chessboard.ChessBoardAdapter_Factory;
import com.dorvolio.chesscoach.chessboard.ChessBoardComponent;
import com.dorvolio.chesscoach.chessboard.ChessBoardEventListener;
import com.dorvolio.chesscoach.chessboard.ChessBoardPalette_Factory;
import com.dorvolio.chesscoach.chessboard.ChessBoardStateModule_Companion_AppSettingsFactory;
import com.dorvolio.chesscoach.chessboard.ChessBoardStateModule_Companion_HighlightedCustomMovesWithColorFactory;
import com.dorvolio.chesscoach.chessboard.ChessBoardStateModule_Companion_HighlightedSquaresFactory;
import com.dorvolio.chesscoach.chessboard.ChessBoardStateModule_Companion_HintArrowsFactory;
import com.dorvolio.chesscoach.chessboard.ChessBoardStateModule_Companion_LegalMovesFactory;
import com.dorvolio.chesscoach.chessboard.ChessBoardViewInputHandler_Factory;
import com.dorvolio.chesscoach.chessboard.ChessboardModule_Companion_ProvideAndroidResourcesFactory;
import com.dorvolio.chesscoach.chessboard.ChessboardModule_Companion_ProvideCBBoardSettingsFactory;
import com.dorvolio.chesscoach.chessboard.ChessboardModule_Companion_ProvideDragThresholdFactory;
import com.dorvolio.chesscoach.chessboard.DrWolfChessBoardDependencies_Factory;
import com.dorvolio.chesscoach.chessboard.DrWolfChessBoardPainters_Factory;
import com.dorvolio.chesscoach.chessboard.DrWolfOverlayPainters_Factory;
import com.dorvolio.chesscoach.chessboard.HighlightedSquaresPainter_Factory;
import com.dorvolio.chesscoach.chessboard.HintArrowsPainter_Factory;
import com.dorvolio.chesscoach.chessboard.LegalMovesPainter_Factory;
import com.dorvolio.chesscoach.cloudFunctions.AndroidApiRequestManager_Factory;
import com.dorvolio.chesscoach.database.DatabaseManager;
import com.dorvolio.chesscoach.database.DatabaseManagerImpl_Factory;
import com.dorvolio.chesscoach.database.DeviceIdProviderImpl_Factory;
import com.dorvolio.chesscoach.database.PreferencesStoreImpl_Factory;
import com.dorvolio.chesscoach.helpers.AndroidBatteryStateObserver_Factory;
import com.dorvolio.chesscoach.helpers.AndroidNetworkStateObserver_Factory;
import com.dorvolio.chesscoach.iterable.IterableUserPropertiesImpl_Factory;
import com.dorvolio.chesscoach.locale.LocaleUtils;
import com.dorvolio.chesscoach.locale.LocaleUtilsImpl_Factory;
import com.dorvolio.chesscoach.migrations.MigrationsManager;
import com.dorvolio.chesscoach.music.AppMusicPlayerImplementation_Factory;
import com.dorvolio.chesscoach.perfmatters.PerfTracker;
import com.dorvolio.chesscoach.perfmatters.PerfTracker_Factory;
import com.dorvolio.chesscoach.perfmatters.TimberPerfLogger_Factory;
import com.dorvolio.chesscoach.purchases.AndroidSubscriptionPlansManager_Factory;
import com.dorvolio.chesscoach.purchases.PurchasesManager;
import com.dorvolio.chesscoach.purchases.PurchasesManagerImpl_Factory;
import com.dorvolio.chesscoach.purchases.SubscriptionStateCached;
import com.dorvolio.chesscoach.purchases.SubscriptionStateCached_Factory;
import com.dorvolio.chesscoach.remoteConfig.AndroidRemoteConfigManager_Factory;
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigFetcherImpl_Factory;
import com.dorvolio.chesscoach.speech.SoundVolumeImpl_Factory;
import com.dorvolio.chesscoach.userTracking.TrackingManager;
import com.dorvolio.chesscoach.userTracking.TrackingManagerImpl_Factory;
import com.dorvolio.chesscoach.webActivity.WebActivity;
import com.dorvolio.chesscoach.webActivity.WebActivity_MembersInjector;
import com.dorvolio.utils.android.coroutines.CoroutineContextProvider_Factory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Entry point only; the private constructor means the class is never instantiated, and all access
 * goes through the static builder() method and the nested types.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a fresh Builder each time, so two calls produce two independent application graphs
   * with separate singletons.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required input, the application Context, before the graph is created.
   */
  public static final class Builder implements ApplicationComponent.Builder {
    private Context app;

    private Builder() {
    }

    @Override
    public Builder app(Context app) {
      // Rejects null right away with a NullPointerException from Dagger's Preconditions, rather
      // than failing later during injection.
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if app(...) was never called, so build() cannot produce a
      // component without a Context.
      Preconditions.checkBuilderRequirement(app, Context.class);
      // A new JsonModule is created for every build, so the JSON instance it provides is tied to
      // this component and not to the module class.
      return new ApplicationComponentImpl(new JsonModule(), app);
    }
  }

  /**
   * Gathers per-board inputs from a screen and hands them, together with the parent component, to
   * a new ChessBoardComponentImpl; each build() yields a board graph with its own scoped adapter.
   */
  public static final class ChessBoardComponentBuilder implements ChessBoardComponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Supplied by the caller and passed unchanged into the adapter; the component does not create
     * or cancel this scope.
     */
    private CoroutineScope coroutineScope;

    private ChessBoardEventListener eventListener;

    private ChessBoardView view;

    /**
     * Optional input: unlike the other setters, gameScreenMode is stored without a null check and
     * may stay null through build().
     */
    private GameScreenMode gameScreenMode;

    private ChessBoardComponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ChessBoardComponentBuilder coroutineScope(CoroutineScope coroutineScope) {
      this.coroutineScope = Preconditions.checkNotNull(coroutineScope);
      return this;
    }

    @Override
    public ChessBoardComponentBuilder eventListener(ChessBoardEventListener eventListener) {
      this.eventListener = Preconditions.checkNotNull(eventListener);
      return this;
    }

    @Override
    public ChessBoardComponentBuilder view(ChessBoardView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ChessBoardComponentBuilder gameScreenMode(GameScreenMode gameScreenMode) {
      // Null is accepted on purpose, and build() does not check this field; the value later
      // reaches the adapter through a nullable InstanceFactory.
      this.gameScreenMode = gameScreenMode;
      return this;
    }

    @Override
    public ChessBoardComponent build() {
      // Only view, coroutineScope and eventListener are required; a missing one throws
      // IllegalStateException naming the absent type.
      Preconditions.checkBuilderRequirement(view, ChessBoardView.class);
      Preconditions.checkBuilderRequirement(coroutineScope, CoroutineScope.class);
      Preconditions.checkBuilderRequirement(eventListener, ChessBoardEventListener.class);
      // The parent ApplicationComponentImpl is passed in so board-level factories can reuse its
      // app-wide providers, such as the Context provider.
      return new ChessBoardComponentImpl(applicationComponentImpl, view, coroutineScope, gameScreenMode, eventListener);
    }
  }

  /**
   * Holds the providers for one chess board. The adapter sits at the center: the input handler and
   * the board-state factories read from it, and it in turn depends on the painters and input
   * handler built from those factories.
   */
  public static final class ChessBoardComponentImpl implements ChessBoardComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Self-reference kept alongside the parent reference; it is not read anywhere in this class.
     */
    private final ChessBoardComponentImpl chessBoardComponentImpl = this;

    /**
     * Bundles the preview delegate, moves handler, board painters, pieces painter, overlay
     * painters and board settings into the single object the adapter factory consumes.
     */
    private Provider drWolfChessBoardDependenciesProvider;

    private Provider coroutineScopeProvider;

    private Provider viewProvider;

    private Provider gameScreenModeProvider;

    private Provider chessBoardAdapterProvider;

    private Provider provideCBBoardSettingsProvider;

    private Provider blackSquaresBoardPainterProvider;

    private Provider appSettingsProvider;

    private Provider drWolfChessBoardPaintersProvider;

    private Provider cBViewMovesHighlightWithColorPainterProvider;

    private Provider highlightedCustomMovesWithColorProvider;

    private Provider cBMovesHandlerProvider;

    private Provider chessBoardViewInputHandlerProvider;

    private Provider eventListenerProvider;

    private Provider provideDragThresholdProvider;

    private Provider chessBoardPaletteProvider;

    private Provider provideAndroidResourcesProvider;

    private Provider highlightedSquaresPainterProvider;

    private Provider highlightedSquaresProvider;

    private Provider legalMovesProvider;

    private Provider legalMovesPainterProvider;

    private Provider hintArrowsProvider;

    private Provider hintArrowsPainterProvider;

    private Provider drWolfOverlayPaintersProvider;

    private ChessBoardComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ChessBoardView viewParam, CoroutineScope coroutineScopeParam,
        GameScreenMode gameScreenModeParam, ChessBoardEventListener eventListenerParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      // All providers are wired in the constructor, so the delegate for the adapter is in place
      // before any caller can reach getAdapter().
      initialize(viewParam, coroutineScopeParam, gameScreenModeParam, eventListenerParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChessBoardView viewParam,
        final CoroutineScope coroutineScopeParam, final GameScreenMode gameScreenModeParam,
        final ChessBoardEventListener eventListenerParam) {
      // The adapter provider is created first as an empty DelegateFactory because the input
      // handler and board-state factories need a reference to it before the adapter's own
      // dependencies exist. This breaks the cycle adapter → dependencies → moves handler → input
      // handler → adapter. Calling get() on it before the delegate is set would throw.
      this.chessBoardAdapterProvider = new DelegateFactory<>();
      this.eventListenerProvider = InstanceFactory.create(eventListenerParam);
      // The input handler receives the adapter provider, not the adapter, so it resolves the
      // adapter lazily at first use, after the delegate has been set.
      this.chessBoardViewInputHandlerProvider = ChessBoardViewInputHandler_Factory.create(chessBoardAdapterProvider, eventListenerProvider);
      // The drag threshold is derived from the parent's application Context provider rather than
      // from the board view.
      this.provideDragThresholdProvider = ChessboardModule_Companion_ProvideDragThresholdFactory.create(applicationComponentImpl.appProvider);
      this.cBMovesHandlerProvider = CBMovesHandler_Factory.create(chessBoardViewInputHandlerProvider, provideDragThresholdProvider);
      // Each board-state factory here reads its value from the adapter provider. Because the
      // adapter is scoped per board component, they all observe the same adapter instance.
      this.appSettingsProvider = ChessBoardStateModule_Companion_AppSettingsFactory.create(chessBoardAdapterProvider);
      this.blackSquaresBoardPainterProvider = BlackSquaresBoardPainter_Factory.create(applicationComponentImpl.appProvider, appSettingsProvider);
      this.highlightedCustomMovesWithColorProvider = ChessBoardStateModule_Companion_HighlightedCustomMovesWithColorFactory.create(chessBoardAdapterProvider);
      this.cBViewMovesHighlightWithColorPainterProvider = CBViewMovesHighlightWithColorPainter_Factory.create(highlightedCustomMovesWithColorProvider);
      this.provideAndroidResourcesProvider = ChessboardModule_Companion_ProvideAndroidResourcesFactory.create(applicationComponentImpl.appProvider);
      // The palette is built from Android resources, and the same palette provider feeds the
      // highlighted-squares painter and the adapter itself.
      this.chessBoardPaletteProvider = ChessBoardPalette_Factory.create(provideAndroidResourcesProvider);
      this.highlightedSquaresProvider = ChessBoardStateModule_Companion_HighlightedSquaresFactory.create(chessBoardAdapterProvider);
      this.highlightedSquaresPainterProvider = HighlightedSquaresPainter_Factory.create(chessBoardPaletteProvider, highlightedSquaresProvider);
      // Groups the base-board painters: square colors, colored move highlights, and highlighted
      // squares.
      this.drWolfChessBoardPaintersProvider = DrWolfChessBoardPainters_Factory.create(blackSquaresBoardPainterProvider, cBViewMovesHighlightWithColorPainterProvider, highlightedSquaresPainterProvider);
      this.legalMovesProvider = ChessBoardStateModule_Companion_LegalMovesFactory.create(chessBoardAdapterProvider);
      this.legalMovesPainterProvider = LegalMovesPainter_Factory.create(provideAndroidResourcesProvider, legalMovesProvider);
      this.hintArrowsProvider = ChessBoardStateModule_Companion_HintArrowsFactory.create(chessBoardAdapterProvider);
      this.hintArrowsPainterProvider = HintArrowsPainter_Factory.create(provideAndroidResourcesProvider, hintArrowsProvider);
      // Groups the overlay painters, legal-move markers and hint arrows, which are kept separate
      // from the board painters passed in the same dependency bundle.
      this.drWolfOverlayPaintersProvider = DrWolfOverlayPainters_Factory.create(legalMovesPainterProvider, hintArrowsPainterProvider);
      // DoubleCheck memoizes the board settings, so every request within this board component
      // returns one settings object, while another board component gets its own.
      this.provideCBBoardSettingsProvider = DoubleCheck.provider(ChessboardModule_Companion_ProvideCBBoardSettingsFactory.create());
      // The preview delegate and pieces painter factories take no inputs and are cast to raw
      // Provider to fit the dependencies factory's parameters.
      this.drWolfChessBoardDependenciesProvider = DrWolfChessBoardDependencies_Factory.create((Provider) CBPreviewDelegate_Factory.create(), cBMovesHandlerProvider, drWolfChessBoardPaintersProvider, (Provider) CBViewPiecesPainterImpl_Factory.create(), drWolfOverlayPaintersProvider, provideCBBoardSettingsProvider);
      this.viewProvider = InstanceFactory.create(viewParam);
      this.coroutineScopeProvider = InstanceFactory.create(coroutineScopeParam);
      // createNullable lets a null game mode flow through; the line that follows completes the
      // cycle by installing a DoubleCheck-scoped adapter factory as the delegate, making the
      // adapter a per-component singleton.
      this.gameScreenModeProvider = InstanceFactory.createNullable(gameScreenModeParam);
      ((DelegateFactory<ChessBoardAdapter>) chessBoardAdapterProvider).setDelegatedProvider(DoubleCheck.provider(ChessBoardAdapter_Factory.create(drWolfChessBoardDependenciesProvider, viewProvider, coroutineScopeProvider, chessBoardPaletteProvider, gameScreenModeProvider)));
    }

    /**
     * Each call returns the same memoized adapter, created on the first call together with its
     * painters and input handler.
     */
    @Override
    public ChessBoardAdapter getAdapter() {
      return (ChessBoardAdapter) chessBoardAdapterProvider.get();
    }
  }

  /**
   * Holds the app-wide graph. initialize() creates the providers in dependency order, and the
   * inject methods copy instances into the App and activity fields. Services wrapped in
   * DoubleCheck live as long as this component; other bindings are rebuilt on each request.
   */
  public static final class ApplicationComponentImpl implements ApplicationComponent {
    private final Context app;

    /**
     * Passed to ChessBoardComponentBuilder so child components share this instance's providers.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    private ApplicationComponentImpl(JsonModule jsonModuleParam, Context appParam) {
      // The raw Context is also kept in a field because several helper methods construct objects
      // directly from it without going through a provider.
      this.app = appParam;

      initialize(jsonModuleParam, appParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final JsonModule jsonModuleParam, final Context appParam) {
      // The order of assignments matters: each factory captures the provider fields it receives at
      // creation time. Moving a line above the one that assigns its input would capture null and
      // fail on the first get().
      this.appProvider = InstanceFactory.create(appParam);
      // The analytics client is memoized, so every analytics implementation built from it shares
      // one client.
      this.provideAmplitudeClientProvider = DoubleCheck.provider(BindingsModule_Companion_ProvideAmplitudeClientFactory.create(appProvider));
      this.analyticsImplProvider = AnalyticsImpl_Factory.create(provideAmplitudeClientProvider);
      // analyticsImplProvider alone would build a new analytics object per get(). This scoped
      // wrapper is what other bindings receive, so they all share one instance.
      this.bindAnalyticsProvider = DoubleCheck.provider(analyticsImplProvider);
      this.androidCoachEngineScriptProvider = AndroidCoachEngineScript_Factory.create(appProvider, bindAnalyticsProvider);
      // Each call to the clock factory's create() makes a separate unscoped provider; the clock is
      // requested in several places below rather than held once.
      this.inMemoryCoachEngineLogProvider = DoubleCheck.provider(InMemoryCoachEngineLog_Factory.create(BindingsModule_Companion_ProvideClockFactory.create()));
      this.soundVolumeImplProvider = SoundVolumeImpl_Factory.create(appProvider);
      // The JSON instance is memoized from the module built in Builder.build(), and the data
      // handler, request manager, user properties and perf logger all share it.
      this.provideMoshiProvider = DoubleCheck.provider(JsonModule_ProvideMoshiFactory.create(jsonModuleParam));
      this.moshiDataHandlerProvider = MoshiDataHandler_Factory.create(BindingsModule_Companion_ProvideClockFactory.create(), soundVolumeImplProvider, provideMoshiProvider);
      this.bindJsDataHandlerProvider = DoubleCheck.provider(moshiDataHandlerProvider);
      // The coach engine combines the script, a runtime factory, the in-memory log and the scoped
      // data handler. It is exposed only through the DoubleCheck wrapper on the next line.
      this.scriptedCoachEngineProvider = ScriptedCoachEngine_Factory.create(androidCoachEngineScriptProvider, (Provider) JsCoachEngineRuntimeFactory_Factory.create(), inMemoryCoachEngineLogProvider, bindJsDataHandlerProvider);
      this.bindCoachEngineProvider = DoubleCheck.provider(scriptedCoachEngineProvider);
      // Purchases are scoped here, and the same provider is reused by tracking, the game engine
      // and MainActivity, so they all see one purchases manager.
      this.purchasesManagerImplProvider = DoubleCheck.provider(PurchasesManagerImpl_Factory.create(appProvider, bindAnalyticsProvider, (Provider) AndroidSubscriptionPlansManager_Factory.create()));
      this.preferencesStoreImplProvider = PreferencesStoreImpl_Factory.create(appProvider);
      this.bindPreferencesStoreProvider = DoubleCheck.provider(preferencesStoreImplProvider);
      this.provideHttpClientProvider = DoubleCheck.provider(BindingsModule_Companion_ProvideHttpClientFactory.create());
      // Both API clients are memoized and built from the one memoized HTTP client, so they share
      // connection settings.
      this.provideRetrofitApiProvider = DoubleCheck.provider(BindingsModule_Companion_ProvideRetrofitApiFactory.create(provideHttpClientProvider));
      this.provideRetrofitApiWithStringBodyProvider = DoubleCheck.provider(BindingsModule_Companion_ProvideRetrofitApiWithStringBodyFactory.create(provideHttpClientProvider));
      this.androidApiRequestManagerProvider = DoubleCheck.provider(AndroidApiRequestManager_Factory.create(provideRetrofitApiProvider, provideRetrofitApiWithStringBodyProvider, bindCoachEngineProvider, provideMoshiProvider));
      // Authentication depends on the scoped request manager and preferences store. It is itself
      // wrapped in DoubleCheck on the next line before anything consumes it.
      this.androidAuthenticationManagerProvider = AndroidAuthenticationManager_Factory.create(bindAnalyticsProvider, bindPreferencesStoreProvider, androidApiRequestManagerProvider);
      this.bindAuthenticationManagerProvider = DoubleCheck.provider(androidAuthenticationManagerProvider);
      this.bindRemoteConfigValuesProvider = DoubleCheck.provider(AndroidRemoteConfigManager_Factory.create());
      this.iterableUserPropertiesImplProvider = IterableUserPropertiesImpl_Factory.create(provideMoshiProvider);
      // Tracking needs purchases, authentication and remote-config values, so it must be created
      // after all three, which is why purchases is assigned above it.
      this.trackingManagerImplProvider = TrackingManagerImpl_Factory.create(appProvider, bindAnalyticsProvider, purchasesManagerImplProvider, bindAuthenticationManagerProvider, bindRemoteConfigValuesProvider, iterableUserPropertiesImplProvider);
      this.bindTrackingManagerProvider = DoubleCheck.provider(trackingManagerImplProvider);
      this.androidCoroutineContextFactoryProvider = AndroidCoroutineContextFactory_Factory.create(CoroutineContextProvider_Factory.create());
      // The chess engine is an unscoped factory: each get() builds a new engine object using the
      // shared tracking manager and a coroutine-context factory.
      this.komodoChessEngineProvider = KomodoChessEngine_Factory.create(appProvider, bindTrackingManagerProvider, androidCoroutineContextFactoryProvider);
      this.androidKeyValueStoreFactoryProvider = AndroidKeyValueStoreFactory_Factory.create(appProvider);
      this.documentStoreProvider = DocumentStore_Factory.create(androidKeyValueStoreFactoryProvider);
      this.deviceIdProviderImplProvider = DeviceIdProviderImpl_Factory.create(appProvider);
      this.bindDeviceIdProvider = DoubleCheck.provider(deviceIdProviderImplProvider);
      this.androidPersistentStateManagerProvider = AndroidPersistentStateManager_Factory.create(appProvider);
      // The database manager is memoized and draws on the document store, preferences, device id,
      // authentication, persistent state and tracking, all of which must already be assigned.
      this.databaseManagerImplProvider = DoubleCheck.provider(DatabaseManagerImpl_Factory.create(documentStoreProvider, bindPreferencesStoreProvider, bindDeviceIdProvider, bindAuthenticationManagerProvider, androidPersistentStateManagerProvider, bindTrackingManagerProvider));
      this.stateAndClipboardManagerImplProvider = StateAndClipboardManagerImpl_Factory.create(appProvider, databaseManagerImplProvider);
      this.clipboardManagerImplProvider = ClipboardManagerImpl_Factory.create(appProvider);
      this.androidSoundPlayerProvider = AndroidSoundPlayer_Factory.create(appProvider);
      this.bindSoundPlayerProvider = DoubleCheck.provider(androidSoundPlayerProvider);
      this.timberPerfLoggerProvider = TimberPerfLogger_Factory.create(provideMoshiProvider);
      // The perf tracker is memoized, so App and MainActivity receive the same tracker through
      // separate get() calls.
      this.perfTrackerProvider = DoubleCheck.provider(PerfTracker_Factory.create(bindTrackingManagerProvider, BindingsModule_Companion_ProvidePerfClockFactory.create(), timberPerfLoggerProvider));
      this.referrerImplProvider = ReferrerImpl_Factory.create(appProvider, bindAnalyticsProvider);
      this.androidNetworkStateObserverProvider = AndroidNetworkStateObserver_Factory.create(appProvider);
      this.androidBatteryStateObserverProvider = AndroidBatteryStateObserver_Factory.create(appProvider);
      this.androidGamesHistoryProvider = AndroidGamesHistory_Factory.create(appProvider);
      this.androidScheduledNotificationsProvider = AndroidScheduledNotifications_Factory.create(appProvider, BindingsModule_Companion_ProvideClockFactory.create());
      this.subscriptionStateCachedProvider = SubscriptionStateCached_Factory.create(appProvider);
      this.remoteConfigFetcherImplProvider = RemoteConfigFetcherImpl_Factory.create(appProvider, bindAnalyticsProvider, bindRemoteConfigValuesProvider, BindingsModule_Companion_ProvideClockFactory.create());
      // Remote-config fetching is exposed as the scoped app-starter binding, and the game engine
      // receives this wrapper.
      this.bindAppStarterProvider = DoubleCheck.provider(remoteConfigFetcherImplProvider);
      this.pieceMoverImplementationProvider = PieceMoverImplementation_Factory.create(bindSoundPlayerProvider);
      // Game-action processing shares the scoped sound player and analytics, but its games history
      // and piece mover are fresh per get().
      this.gameActionProcessorImplementationProvider = GameActionProcessorImplementation_Factory.create(androidGamesHistoryProvider, perfTrackerProvider, bindSoundPlayerProvider, bindAnalyticsProvider, pieceMoverImplementationProvider);
      this.localeUtilsImplProvider = LocaleUtilsImpl_Factory.create(appProvider);
      this.bindLocaleUtilsProvider = DoubleCheck.provider(localeUtilsImplProvider);
      this.appMusicPlayerImplementationProvider = AppMusicPlayerImplementation_Factory.create(appProvider);
      this.bindAppMusicPlayerProvider = DoubleCheck.provider(appMusicPlayerImplementationProvider);
      // The game engine is the largest consumer and is memoized. It is created last because it
      // takes nearly every provider above, so any new dependency of the engine must be assigned
      // before this line.
      this.gameEngineProvider = DoubleCheck.provider(GameEngine_Factory.create(bindCoachEngineProvider, komodoChessEngineProvider, purchasesManagerImplProvider, databaseManagerImplProvider, stateAndClipboardManagerImplProvider, clipboardManagerImplProvider, bindSoundPlayerProvider, bindAnalyticsProvider, perfTrackerProvider, referrerImplProvider, androidNetworkStateObserverProvider, androidBatteryStateObserverProvider, androidGamesHistoryProvider, androidScheduledNotificationsProvider, appProvider, bindAuthenticationManagerProvider, bindPreferencesStoreProvider, bindTrackingManagerProvider, subscriptionStateCachedProvider, bindAppStarterProvider, pieceMoverImplementationProvider, gameActionProcessorImplementationProvider, bindLocaleUtilsProvider, bindAppMusicPlayerProvider, androidApiRequestManagerProvider, soundVolumeImplProvider, bindRemoteConfigValuesProvider));
    }

    /**
     * Builds a new review helper on each call, directly from the stored Context.
     */
    private AndroidAppReview androidAppReview() {
      return new AndroidAppReview(app);
    }

    /**
     * Not scoped: each call creates a new sender, but it pulls the shared tracking,
     * authentication, database and locale instances.
     */
    private ExternalFeedbackEmailSender externalFeedbackEmailSender() {
      return new ExternalFeedbackEmailSender((TrackingManager) bindTrackingManagerProvider.get(), (AuthenticationManager) bindAuthenticationManagerProvider.get(), (DatabaseManager) databaseManagerImplProvider.get(), (LocaleUtils) bindLocaleUtilsProvider.get());
    }

    /**
     * Constructs SubscriptionStateCached directly from the Context on each call, bypassing
     * subscriptionStateCachedProvider, so MainActivity gets an object separate from the one given
     * to the game engine.
     */
    private SubscriptionStateCached subscriptionStateCached() {
      return new SubscriptionStateCached(app);
    }

    /**
     * Calls the module's static provide method directly, so no provider object is kept for shared
     * preferences.
     */
    private SharedPreferences sharedPreferences() {
      return BindingsModule_Companion_ProvideDefaultSharedPreferencesFactory.provideDefaultSharedPreferences(app);
    }

    /**
     * A new migrations manager per call, built on the default shared preferences.
     */
    private MigrationsManager migrationsManager() {
      return new MigrationsManager(sharedPreferences());
    }

    /**
     * Each call wraps the shared tracking manager in a new dispatcher.
     */
    private LogDispatcher logDispatcher() {
      return new LogDispatcher((TrackingManager) bindTrackingManagerProvider.get());
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Each call starts a new child builder; the board components it builds share this graph's
     * singletons but not each other's adapters.
     */
    @Override
    public ChessBoardComponent.Builder chessBoardComponentBuilder() {
      return new ChessBoardComponentBuilder(applicationComponentImpl);
    }

    @Override
    public void inject(WebActivity webActivity) {
      injectWebActivity(webActivity);
    }

    /**
     * Assigns App's injectable members in order; the game engine is delivered as a Lazy, while the
     * other members are resolved immediately.
     */
    private App injectApp(App instance) {
      // DoubleCheck.lazy defers building the game engine and its many dependencies until App first
      // calls get(). It wraps the same scoped provider, so the later instance equals the one
      // MainActivity receives.
      App_MembersInjector.injectGameEngine(instance, DoubleCheck.lazy(gameEngineProvider));
      App_MembersInjector.injectAnalytics(instance, (Analytics) bindAnalyticsProvider.get());
      App_MembersInjector.injectPerfTracker(instance, (PerfTracker) perfTrackerProvider.get());
      App_MembersInjector.injectLogDispatcher(instance, logDispatcher());
      App_MembersInjector.injectTrackingManager(instance, (TrackingManager) bindTrackingManagerProvider.get());
      App_MembersInjector.injectMigrationsManager(instance, migrationsManager());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Unlike App, MainActivity gets the game engine eagerly; if App has not used its Lazy yet,
      // this get() triggers the engine's construction.
      MainActivity_MembersInjector.injectGameEngine(instance, (GameEngine) gameEngineProvider.get());
      MainActivity_MembersInjector.injectFeedbackEmailSender(instance, externalFeedbackEmailSender());
      MainActivity_MembersInjector.injectPurchaseManager(instance, (PurchasesManager) purchasesManagerImplProvider.get());
      // Uses the helper method, not subscriptionStateCachedProvider, giving the activity a freshly
      // constructed instance.
      MainActivity_MembersInjector.injectSubscriptionStateCached(instance, subscriptionStateCached());
      MainActivity_MembersInjector.injectPerfTracker(instance, (PerfTracker) perfTrackerProvider.get());
      MainActivity_MembersInjector.injectAppReview(instance, androidAppReview());
      MainActivity_MembersInjector.injectAuthenticationManager(instance, (AuthenticationManager) bindAuthenticationManagerProvider.get());
      MainActivity_MembersInjector.injectLocaleUtils(instance, (LocaleUtils) bindLocaleUtilsProvider.get());
      return instance;
    }

    /**
     * WebActivity needs only the shared locale utilities.
     */
    private WebActivity injectWebActivity(WebActivity instance) {
      WebActivity_MembersInjector.injectLocaleUtils(instance, (LocaleUtils) bindLocaleUtilsProvider.get());
      return instance;
    }

    /**
     * Wraps the application Context. The board component reads it directly to derive the drag
     * threshold, resources and square painter.
     */
    private Provider appProvider;

    private Provider analyticsImplProvider;

    private Provider provideAmplitudeClientProvider;

    /**
     * Scoped wrapper around analyticsImplProvider, which every consumer in this class receives
     * instead of the bare factory.
     */
    private Provider bindAnalyticsProvider;

    private Provider androidCoachEngineScriptProvider;

    private Provider inMemoryCoachEngineLogProvider;

    private Provider soundVolumeImplProvider;

    private Provider provideMoshiProvider;

    private Provider moshiDataHandlerProvider;

    private Provider bindJsDataHandlerProvider;

    private Provider scriptedCoachEngineProvider;

    private Provider bindCoachEngineProvider;

    private Provider provideHttpClientProvider;

    private Provider provideRetrofitApiProvider;

    private Provider provideRetrofitApiWithStringBodyProvider;

    private Provider androidApiRequestManagerProvider;

    private Provider androidAuthenticationManagerProvider;

    private Provider bindAuthenticationManagerProvider;

    private Provider preferencesStoreImplProvider;

    private Provider bindPreferencesStoreProvider;

    private Provider bindRemoteConfigValuesProvider;

    private Provider iterableUserPropertiesImplProvider;

    private Provider trackingManagerImplProvider;

    private Provider bindTrackingManagerProvider;

    private Provider purchasesManagerImplProvider;

    private Provider androidCoroutineContextFactoryProvider;

    private Provider komodoChessEngineProvider;

    private Provider documentStoreProvider;

    private Provider deviceIdProviderImplProvider;

    private Provider bindDeviceIdProvider;

    private Provider androidPersistentStateManagerProvider;

    private Provider databaseManagerImplProvider;

    private Provider stateAndClipboardManagerImplProvider;

    private Provider clipboardManagerImplProvider;

    private Provider androidSoundPlayerProvider;

    private Provider bindSoundPlayerProvider;

    private Provider timberPerfLoggerProvider;

    private Provider referrerImplProvider;

    private Provider androidNetworkStateObserverProvider;

    private Provider androidBatteryStateObserverProvider;

    private Provider androidGamesHistoryProvider;

    private Provider androidScheduledNotificationsProvider;

    private Provider subscriptionStateCachedProvider;

    private Provider remoteConfigFetcherImplProvider;

    private Provider bindAppStarterProvider;

    private Provider pieceMoverImplementationProvider;

    private Provider gameActionProcessorImplementationProvider;

    private Provider localeUtilsImplProvider;

    private Provider bindLocaleUtilsProvider;

    private Provider appMusicPlayerImplementationProvider;

    private Provider bindAppMusicPlayerProvider;

    private Provider perfTrackerProvider;

    /**
     * Memoized game-engine provider shared by the Lazy given to App and the eager get() for
     * MainActivity.
     */
    private Provider gameEngineProvider;

    private Provider androidKeyValueStoreFactoryProvider;
  }
}
