/*
 * Wires the Dagger graph. The companion's @Provides methods build concrete objects: the
 * preferences file, the HTTP client, two Retrofit service interfaces, the Amplitude client and the
 * clocks. The abstract @Binds methods map each interface to the class that implements it. Bindings
 * marked @Singleton produce one instance per component that installs this module. The Retrofit
 * builders take the OkHttpClient through dagger.Lazy, so the client is fetched inside callFactory
 * on the first request rather than while the service is being built.
 */
package com.dorvolio.chesscoach

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient

import com.dorvolio.chesscoach.authenticationManager.AndroidAuthenticationManager
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager
import com.dorvolio.chesscoach.chessExplanationEngine.AndroidCoroutineContextFactory
import com.dorvolio.chesscoach.chessExplanationEngine.CoroutineContextFactory
import com.dorvolio.chesscoach.cloudFunctions.AndroidApiRequestManager
import com.dorvolio.chesscoach.cloudFunctions.Api
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import com.dorvolio.chesscoach.cloudFunctions.ApiWithStringBody
import com.dorvolio.chesscoach.database.DatabaseManager
import com.dorvolio.chesscoach.database.DatabaseManagerImpl
import com.dorvolio.chesscoach.database.DeviceIdProvider
import com.dorvolio.chesscoach.database.DeviceIdProviderImpl
import com.dorvolio.chesscoach.database.PreferencesStore
import com.dorvolio.chesscoach.database.PreferencesStoreImpl
import com.dorvolio.chesscoach.helpers.AndroidBatteryStateObserver
import com.dorvolio.chesscoach.helpers.AndroidNetworkStateObserver
import com.dorvolio.chesscoach.helpers.BatteryStateObserver
import com.dorvolio.chesscoach.helpers.NetworkStateObserver
import com.dorvolio.chesscoach.iterable.IterableUserProperties
import com.dorvolio.chesscoach.iterable.IterableUserPropertiesImpl
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.locale.LocaleUtilsImpl
import com.dorvolio.chesscoach.music.AppMusicPlayer
import com.dorvolio.chesscoach.music.AppMusicPlayerImplementation
import com.dorvolio.chesscoach.perfmatters.AndroidPerfClock
import com.dorvolio.chesscoach.perfmatters.PerfClock
import com.dorvolio.chesscoach.perfmatters.PerfLogger
import com.dorvolio.chesscoach.perfmatters.TimberPerfLogger
import com.dorvolio.chesscoach.purchases.AndroidSubscriptionPlansManager
import com.dorvolio.chesscoach.purchases.PurchasesManager
import com.dorvolio.chesscoach.purchases.PurchasesManagerImpl
import com.dorvolio.chesscoach.purchases.SubscriptionPlansManager
import com.dorvolio.chesscoach.purchases.SubscriptionStateCached
import com.dorvolio.chesscoach.purchases.SubscriptionStateCachedManager
import com.dorvolio.chesscoach.remoteConfig.AndroidRemoteConfigManager
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigFetcher
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigFetcherImpl
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigManager
import com.dorvolio.chesscoach.speech.SoundVolume
import com.dorvolio.chesscoach.speech.SoundVolumeImpl
import com.dorvolio.chesscoach.userTracking.TrackingManager
import com.dorvolio.chesscoach.userTracking.TrackingManagerImpl

import com.squareup.moshi.Moshi

import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
abstract class BindingsModule {
  companion object {
    /**
     * Unscoped, but AndroidClock is an object, so every injection site still receives the same
     * instance.
     */
    @Provides
    fun provideClock(): Clock = AndroidClock

    @Provides
    @Singleton
    fun provideDefaultSharedPreferences(context: Context): SharedPreferences {
      // The name is package name plus "_preferences" in private mode. This is the same file
      // androidx PreferenceManager.getDefaultSharedPreferences opens, so values written either way
      // are shared.
      return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideHttpClient(): OkHttpClient {
      // A client with OkHttp's default timeouts and no interceptors, shared by both Retrofit
      // services through their Lazy handles.
      return OkHttpClient()
    }

    @Provides
    @Singleton
    fun provideRetrofitApi(httpClient: Lazy<OkHttpClient>): Api {
      // The Moshi instance here is built fresh with no custom adapters, so only Moshi's built-in
      // and reflective handling applies to this service's bodies. Retrofit rejects a base URL
      // whose path does not end in "/", and it resolves relative endpoint paths against it.
      return Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .callFactory { httpClient.get().newCall(it) }
        .baseUrl(BuildType.currentBackendUrl())
        .build()
        .create(Api::class.java)
    }

    @Provides
    @Singleton
    fun provideRetrofitApiWithStringBody(httpClient: Lazy<OkHttpClient>): ApiWithStringBody {
      // No converter factory is added, so this service's methods can only use the body types
      // Retrofit converts by itself. It shares the same lazily fetched client and backend URL as
      // the Moshi-based Api.
      return Retrofit.Builder()
        .callFactory { httpClient.get().newCall(it) }
        .baseUrl(BuildType.currentBackendUrl())
        .build()
        .create(ApiWithStringBody::class.java)
    }

    @Provides
    @Singleton
    fun provideAmplitudeClient(context: Context): AmplitudeClient {
      // Initialises the default Amplitude instance with this context and key. Foreground tracking
      // needs the Application so it can register activity lifecycle callbacks; the cast throws if
      // applicationContext is not an Application.
      return Amplitude.getInstance()
        .initialize(context, "YOUR_AMPLITUDE_API_KEY")
        .enableForegroundTracking(context.applicationContext as Application)
    }

    /**
     * Scoped as a singleton, but the value is the AndroidPerfClock object either way.
     */
    @Provides
    @Singleton
    fun providePerfClock(): PerfClock = AndroidPerfClock

    /**
     * The client and Retrofit that BindingsModule_Companion_ProvideOkHttpClientFactory and
     * BindingsModule_Companion_ProvideRetrofitFactory hand out.
     */
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    /**
     * Unlike provideRetrofitApi, this builder takes Moshi as a parameter instead of building its
     * own. It returns the Retrofit instance itself, and callers create services from it.
     */
    fun provideRetrofit(moshi: Moshi, okHttpClient: Lazy<OkHttpClient>): Retrofit {
      return Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .callFactory { okHttpClient.get().newCall(it) }
        .baseUrl(BuildType.currentBackendUrl())
        .build()
    }
  }

  @Binds
  @Singleton
  abstract fun bindSubscriptionStateCached(impl: SubscriptionStateCached): SubscriptionStateCachedManager

  @Binds
  @Singleton
  abstract fun bindGamesHistory(impl: AndroidGamesHistory): GamesHistory

  @Binds
  @Singleton
  abstract fun bindPurchasesManager(impl: PurchasesManagerImpl): PurchasesManager

  @Binds
  @Singleton
  abstract fun bindSubscriptionPlans(impl: AndroidSubscriptionPlansManager): SubscriptionPlansManager

  @Binds
  @Singleton
  abstract fun bindGameActionProcessor(impl: GameActionProcessorImplementation): GameActionProcessor

  @Binds
  @Singleton
  abstract fun bindPieceMover(impl: PieceMoverImplementation): PieceMover

  @Binds
  @Singleton
  abstract fun bindCoachEngine(impl: ScriptedCoachEngine): CoachEngine

  /**
   * Dagger matches on the return type, so requests for ChessEngineFactory receive the
   * KomodoChessEngine instance.
   */
  @Binds
  @Singleton
  abstract fun bindChessEngine(impl: KomodoChessEngine): ChessEngineFactory

  @Binds
  @Singleton
  abstract fun bindCoachEngineLog(impl: InMemoryCoachEngineLog): CoachEngineLog

  @Binds
  @Singleton
  abstract fun bindJsDataHandler(impl: MoshiDataHandler): JsDataHandler

  @Binds
  @Singleton
  abstract fun bindAnalytics(impl: AnalyticsImpl): Analytics

  @Binds
  @Singleton
  abstract fun bindIterableUserProperties(impl: IterableUserPropertiesImpl): IterableUserProperties

  @Binds
  @Singleton
  abstract fun bindTrackingManager(impl: TrackingManagerImpl): TrackingManager

  @Binds
  @Singleton
  abstract fun bindFeedbackEmailSender(impl: ExternalFeedbackEmailSender): FeedbackEmailSender

  @Binds
  @Singleton
  abstract fun bindRemoteConfigValues(impl: AndroidRemoteConfigManager): RemoteConfigManager

  @Binds
  @Singleton
  abstract fun bindPersistentStateManager(impl: AndroidPersistentStateManager): PersistentStateManager

  @Binds
  @Singleton
  abstract fun bindStateAndClipboardManager(impl: StateAndClipboardManagerImpl): StateAndClipboardManager

  @Binds
  @Singleton
  abstract fun bindReferrer(impl: ReferrerImpl): Referrer

  @Binds
  @Singleton
  abstract fun bindAppReview(impl: AndroidAppReview): AppReview

  @Binds
  @Singleton
  abstract fun bindDatabase(impl: DatabaseManagerImpl): DatabaseManager

  /**
   * The method name does not affect lookup: this binding serves every request for
   * RemoteConfigFetcher.
   */
  @Binds
  @Singleton
  abstract fun bindAppStarter(impl: RemoteConfigFetcherImpl): RemoteConfigFetcher

  /**
   * Requests for CoachEngineScript are served by AndroidCoachEngineScript, whatever the method is
   * named.
   */
  @Binds
  @Singleton
  abstract fun bindScriptsRepository(impl: AndroidCoachEngineScript): CoachEngineScript

  @Binds
  @Singleton
  abstract fun bindPreferencesStore(impl: PreferencesStoreImpl): PreferencesStore

  @Binds
  @Singleton
  abstract fun bindDeviceIdProvider(impl: DeviceIdProviderImpl): DeviceIdProvider

  @Binds
  @Singleton
  abstract fun bindClipboardManager(impl: ClipboardManagerImpl): ClipboardManagerInterface

  @Binds
  @Singleton
  abstract fun bindLocaleUtils(impl: LocaleUtilsImpl): LocaleUtils

  @Binds
  @Singleton
  abstract fun bindCoroutineContextFactory(impl: AndroidCoroutineContextFactory): CoroutineContextFactory

  @Binds
  @Singleton
  abstract fun bindSoundPlayer(impl: AndroidSoundPlayer): SoundPlayer

  @Binds
  @Singleton
  abstract fun bindKeyValueStoreFactory(impl: AndroidKeyValueStoreFactory): KeyValueStoreFactory

  @Binds
  @Singleton
  abstract fun bindAuthenticationManager(impl: AndroidAuthenticationManager): AuthenticationManager

  @Binds
  @Singleton
  abstract fun bindScheduledNotifications(impl: AndroidScheduledNotifications): ScheduledNotifications

  @Binds
  @Singleton
  abstract fun bindPerfLogger(impl: TimberPerfLogger): PerfLogger

  @Binds
  @Singleton
  abstract fun bindAppMusicPlayer(impl: AppMusicPlayerImplementation): AppMusicPlayer

  @Binds
  @Singleton
  abstract fun bindApiRequestManager(impl: AndroidApiRequestManager): ApiRequestManager

  /**
   * Marked internal, so the method is visible only within this Kotlin module; Dagger's generated
   * code in the same module can still call it.
   */
  @Binds
  @Singleton
  internal abstract fun bindCoachEngineRuntimeFactory(impl: JsCoachEngineRuntimeFactory): CoachEngineRuntimeFactory

  @Binds
  @Singleton
  abstract fun bindSoundVolume(impl: SoundVolumeImpl): SoundVolume

  @Binds
  @Singleton
  abstract fun bindNetworkStateObserver(impl: AndroidNetworkStateObserver): NetworkStateObserver

  @Binds
  @Singleton
  abstract fun bindBatteryStateObserver(impl: AndroidBatteryStateObserver): BatteryStateObserver
}
