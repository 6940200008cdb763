/*
 * Builds GameEngine objects for dependency injection: the holder keeps one javax.inject Provider
 * for each of the engine's 27 collaborators, and get() asks every provider for its value and
 * passes the results in a fixed order to the GameEngine constructor through newInstance. Callers
 * obtain a holder through create() or the constructor, and may call newInstance themselves when
 * they already hold every collaborator. The holder keeps nothing besides the providers, so every
 * get() constructs a fresh engine. Whether the collaborators inside two engines are shared depends
 * only on the providers passed in.
 */
package com.dorvolio.chesscoach;

import android.content.Context;

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager;
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager;
import com.dorvolio.chesscoach.database.DatabaseManager;
import com.dorvolio.chesscoach.database.PreferencesStore;
import com.dorvolio.chesscoach.helpers.BatteryStateObserver;
import com.dorvolio.chesscoach.helpers.NetworkStateObserver;
import com.dorvolio.chesscoach.locale.LocaleUtils;
import com.dorvolio.chesscoach.music.AppMusicPlayer;
import com.dorvolio.chesscoach.perfmatters.PerfTracker;
import com.dorvolio.chesscoach.purchases.PurchasesManager;
import com.dorvolio.chesscoach.purchases.SubscriptionStateCachedManager;
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigFetcher;
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigManager;
import com.dorvolio.chesscoach.speech.SoundVolume;
import com.dorvolio.chesscoach.userTracking.TrackingManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends javax.inject.Provider, so this object can
 * itself be handed to anything that needs a Provider<GameEngine>.
 */
public final class GameEngine_Factory implements Factory<GameEngine> {
  /**
   * Each provider field is final and set once in the constructor; none is read until get() runs,
   * so building the holder triggers no work in any dependency.
   */
  private final Provider<CoachEngine> coachEngineProvider;

  /**
   * Despite its name, this provider yields a ChessEngineFactory, and that factory object, not an
   * engine, is what GameEngine receives as its chessEngine argument.
   */
  private final Provider<ChessEngineFactory> chessEngineProvider;

  private final Provider<PurchasesManager> purchasesManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  /**
   * Two clipboard-related collaborators are injected, this one for StateAndClipboardManager and
   * the next for ClipboardManagerInterface; they arrive as distinct objects unless the two
   * providers return the same one.
   */
  private final Provider<StateAndClipboardManager> stateAndClipboardManagerProvider;

  private final Provider<ClipboardManagerInterface> clipboardManagerProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PerfTracker> perfTrackerProvider;

  private final Provider<Referrer> referrerProvider;

  private final Provider<NetworkStateObserver> networkStateObserverProvider;

  private final Provider<BatteryStateObserver> batteryStateObserverProvider;

  private final Provider<GamesHistory> gamesHistoryProvider;

  private final Provider<ScheduledNotifications> scheduledNotificationsProvider;

  /**
   * Supplies the Android Context handed to GameEngine; which Context that is depends entirely on
   * the provider passed in.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<PreferencesStore> preferencesStoreProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SubscriptionStateCachedManager> subscriptionStateCachedManagerProvider;

  /**
   * Remote config is supplied twice, as a RemoteConfigFetcher here and as a RemoteConfigManager
   * last in the list, and GameEngine receives both.
   */
  private final Provider<RemoteConfigFetcher> remoteConfigFetcherProvider;

  private final Provider<PieceMover> pieceMoverProvider;

  private final Provider<GameActionProcessor> gameActionProcessorProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  private final Provider<AppMusicPlayer> appMusicPlayerProvider;

  private final Provider<ApiRequestManager> apiRequestManagerProvider;

  private final Provider<SoundVolume> soundVolumeProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Only stores the providers and calls no get(), so a dependency that fails to build raises its
   * error at the first get(), not here. A null provider is not rejected here and would surface as
   * a NullPointerException inside get().
   */
  public GameEngine_Factory(Provider<CoachEngine> coachEngineProvider,
      Provider<ChessEngineFactory> chessEngineProvider,
      Provider<PurchasesManager> purchasesManagerProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<StateAndClipboardManager> stateAndClipboardManagerProvider,
      Provider<ClipboardManagerInterface> clipboardManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PerfTracker> perfTrackerProvider,
      Provider<Referrer> referrerProvider,
      Provider<NetworkStateObserver> networkStateObserverProvider,
      Provider<BatteryStateObserver> batteryStateObserverProvider,
      Provider<GamesHistory> gamesHistoryProvider,
      Provider<ScheduledNotifications> scheduledNotificationsProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PreferencesStore> preferencesStoreProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SubscriptionStateCachedManager> subscriptionStateCachedManagerProvider,
      Provider<RemoteConfigFetcher> remoteConfigFetcherProvider,
      Provider<PieceMover> pieceMoverProvider,
      Provider<GameActionProcessor> gameActionProcessorProvider,
      Provider<LocaleUtils> localeUtilsProvider,
      Provider<AppMusicPlayer> appMusicPlayerProvider,
      Provider<ApiRequestManager> apiRequestManagerProvider,
      Provider<SoundVolume> soundVolumeProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.coachEngineProvider = coachEngineProvider;
    this.chessEngineProvider = chessEngineProvider;
    this.purchasesManagerProvider = purchasesManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.stateAndClipboardManagerProvider = stateAndClipboardManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.analyticsProvider = analyticsProvider;
    this.perfTrackerProvider = perfTrackerProvider;
    this.referrerProvider = referrerProvider;
    this.networkStateObserverProvider = networkStateObserverProvider;
    this.batteryStateObserverProvider = batteryStateObserverProvider;
    this.gamesHistoryProvider = gamesHistoryProvider;
    this.scheduledNotificationsProvider = scheduledNotificationsProvider;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.subscriptionStateCachedManagerProvider = subscriptionStateCachedManagerProvider;
    this.remoteConfigFetcherProvider = remoteConfigFetcherProvider;
    this.pieceMoverProvider = pieceMoverProvider;
    this.gameActionProcessorProvider = gameActionProcessorProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.appMusicPlayerProvider = appMusicPlayerProvider;
    this.apiRequestManagerProvider = apiRequestManagerProvider;
    this.soundVolumeProvider = soundVolumeProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Static entry point that does exactly what the constructor does; because each Provider is typed
   * by its value, passing two providers in swapped positions fails to compile unless both yield
   * the same type.
   */
  public static GameEngine_Factory create(Provider<CoachEngine> coachEngineProvider,
      Provider<ChessEngineFactory> chessEngineProvider,
      Provider<PurchasesManager> purchasesManagerProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<StateAndClipboardManager> stateAndClipboardManagerProvider,
      Provider<ClipboardManagerInterface> clipboardManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PerfTracker> perfTrackerProvider,
      Provider<Referrer> referrerProvider,
      Provider<NetworkStateObserver> networkStateObserverProvider,
      Provider<BatteryStateObserver> batteryStateObserverProvider,
      Provider<GamesHistory> gamesHistoryProvider,
      Provider<ScheduledNotifications> scheduledNotificationsProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PreferencesStore> preferencesStoreProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SubscriptionStateCachedManager> subscriptionStateCachedManagerProvider,
      Provider<RemoteConfigFetcher> remoteConfigFetcherProvider,
      Provider<PieceMover> pieceMoverProvider,
      Provider<GameActionProcessor> gameActionProcessorProvider,
      Provider<LocaleUtils> localeUtilsProvider,
      Provider<AppMusicPlayer> appMusicPlayerProvider,
      Provider<ApiRequestManager> apiRequestManagerProvider,
      Provider<SoundVolume> soundVolumeProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new GameEngine_Factory(coachEngineProvider, chessEngineProvider, purchasesManagerProvider, databaseManagerProvider, stateAndClipboardManagerProvider, clipboardManagerProvider, soundPlayerProvider, analyticsProvider, perfTrackerProvider, referrerProvider, networkStateObserverProvider, batteryStateObserverProvider, gamesHistoryProvider, scheduledNotificationsProvider, contextProvider, authenticationManagerProvider, preferencesStoreProvider, trackingManagerProvider, subscriptionStateCachedManagerProvider, remoteConfigFetcherProvider, pieceMoverProvider, gameActionProcessorProvider, localeUtilsProvider, appMusicPlayerProvider, apiRequestManagerProvider, soundVolumeProvider, remoteConfigManagerProvider);
  }

  /**
   * Bypasses every provider: the caller supplies ready instances and they go unchanged into the
   * GameEngine constructor. get() is built on this, so a change to GameEngine's constructor must
   * be mirrored here and in get()'s argument list.
   */
  public static GameEngine newInstance(CoachEngine coachEngine, ChessEngineFactory chessEngine,
      PurchasesManager purchasesManager, DatabaseManager databaseManager,
      StateAndClipboardManager stateAndClipboardManager, ClipboardManagerInterface clipboardManager,
      SoundPlayer soundPlayer, Analytics analytics, PerfTracker perfTracker, Referrer referrer,
      NetworkStateObserver networkStateObserver, BatteryStateObserver batteryStateObserver,
      GamesHistory gamesHistory, ScheduledNotifications scheduledNotifications, Context context,
      AuthenticationManager authenticationManager, PreferencesStore preferencesStore,
      TrackingManager trackingManager,
      SubscriptionStateCachedManager subscriptionStateCachedManager,
      RemoteConfigFetcher remoteConfigFetcher, PieceMover pieceMover,
      GameActionProcessor gameActionProcessor, LocaleUtils localeUtils,
      AppMusicPlayer appMusicPlayer, ApiRequestManager apiRequestManager,
      SoundVolume soundVolume, RemoteConfigManager remoteConfigManager) {
    // Arguments are positional and follow GameEngine's constructor order, starting with
    // coachEngine and ending with remoteConfigManager.
    return new GameEngine(coachEngine, chessEngine, purchasesManager, databaseManager, stateAndClipboardManager, clipboardManager, soundPlayer, analytics, perfTracker, referrer, networkStateObserver, batteryStateObserver, gamesHistory, scheduledNotifications, context, authenticationManager, preferencesStore, trackingManager, subscriptionStateCachedManager, remoteConfigFetcher, pieceMover, gameActionProcessor, localeUtils, appMusicPlayer, apiRequestManager, soundVolume, remoteConfigManager);
  }

  /**
   * No caching: two calls return two distinct GameEngine objects, and each call asks every
   * provider again.
   */
  @Override
  public GameEngine get() {
    // Java evaluates arguments left to right, so providers run in field order, coachEngine first
    // and remoteConfigManager last; if one throws, the later providers are not called and no
    // GameEngine is created.
    return newInstance(coachEngineProvider.get(), chessEngineProvider.get(), purchasesManagerProvider.get(), databaseManagerProvider.get(), stateAndClipboardManagerProvider.get(), clipboardManagerProvider.get(), soundPlayerProvider.get(), analyticsProvider.get(), perfTrackerProvider.get(), referrerProvider.get(), networkStateObserverProvider.get(), batteryStateObserverProvider.get(), gamesHistoryProvider.get(), scheduledNotificationsProvider.get(), contextProvider.get(), authenticationManagerProvider.get(), preferencesStoreProvider.get(), trackingManagerProvider.get(), subscriptionStateCachedManagerProvider.get(), remoteConfigFetcherProvider.get(), pieceMoverProvider.get(), gameActionProcessorProvider.get(), localeUtilsProvider.get(), appMusicPlayerProvider.get(), apiRequestManagerProvider.get(), soundVolumeProvider.get(), remoteConfigManagerProvider.get());
  }
}
